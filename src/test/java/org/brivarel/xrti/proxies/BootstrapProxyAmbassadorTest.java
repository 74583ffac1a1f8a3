/*
 * Tests BootstrapProxyAmbassador with two federates on one LocalFederation built from the
 * Bootstrap FOM. Every bootstrap interaction sent through a must reach b's listener with the same
 * decoded values. A malformed parameter must end in FederateInternalError before any listener
 * call. The constructor joins both federates and registers a logging Recorder as b's listener, so
 * each test only sends and then evokes rtiB's callbacks.
 */
package org.brivarel.xrti.proxies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hla.rti.FederateInternalError;
import hla.rti.InteractionClassHandle;
import hla.rti.ParameterHandleValueMap;

import java.util.Arrays;
import java.util.Collections;

import localrti.LocalFederation;
import localrti.LocalRTIambassador;

import org.junit.Test;

public class BootstrapProxyAmbassadorTest {

  private LocalFederation federation =
      new LocalFederation(getClass().getResource("/Bootstrap.xml"));
  private LocalRTIambassador rtiA = new LocalRTIambassador(federation);
  private LocalRTIambassador rtiB = new LocalRTIambassador(federation);
  private BootstrapProxyAmbassador a = new BootstrapProxyAmbassador(rtiA);
  private BootstrapProxyAmbassador b = new BootstrapProxyAmbassador(rtiB);
  /**
   * With a null target, the Recorder only logs each call; nothing is forwarded.
   */
  private Recorder received = new Recorder(null);

  public BootstrapProxyAmbassadorTest() throws Exception {
    rtiA.joinFederationExecution("Bootstrap", a);
    rtiB.joinFederationExecution("Bootstrap", b);
    b.addInteractionListener(received.as(BootstrapInteractionListener.class));
  }

  @Test
  public void everyInteractionArrivesWithItsValues() throws Exception {
    byte[] tag = {7};
    // The handles span more than 32 bits (1L << 40 = 1099511627776) and include a negative one,
    // and one value is empty. This checks that 64-bit handles and zero-length data survive
    // encoding.
    HLAattributeHandleValuePair[] pairs = {
        new HLAattributeHandleValuePair(1L << 40, new byte[] {1, 2, 3}),
        new HLAattributeHandleValuePair(-5, new byte[0])};
    // All seventeen interactions carry the same tag, with values chosen at the edges. For example,
    // 1L << 33 prints as 8589934592. Long.MAX_VALUE and -1 are sent, as well as strings with é and
    // € and the empty string.
    a.sendHLAinteractionFragment(1, -2, 3, new byte[] {4, 5}, tag);
    a.sendHLArequestHandles(1L << 33, tag);
    a.sendHLAreportHandles(-1, Long.MAX_VALUE, tag);
    a.sendHLAcontinue(tag);
    a.sendHLAregisterObjectInstance("objet \u00e9t\u00e9", 6, 7, tag);
    a.sendHLArequestAttributeValueUpdate(8, new long[] {9, 1L << 50}, tag);
    a.sendHLAupdateAttributeValuesBestEffort(10, pairs, tag);
    a.sendHLAupdateAttributeValuesReliable(11, pairs, tag);
    a.sendHLAresultBoolean(true, tag);
    a.sendHLAtimeRegulationEnabled(new byte[] {1, 2, 3}, tag);
    a.sendHLAtimeConstrainedEnabled(new byte[0], tag);
    a.sendHLAtimeAdvanceGrant(new byte[] {-128, 127, 0, 0, 0, 0, 0, 0, 9}, tag);
    a.sendHLAregisterFederationSynchronizationPoint("ready", tag);
    a.sendHLAsynchronizationPointRegistrationSucceeded("ready", tag);
    a.sendHLAsynchronizationPointRegistrationFailed("", tag);
    a.sendHLAannounceSynchronizationPoint("go \u20ac", tag);
    a.sendHLAfederationSynchronized("go \u20ac", tag);
    // One evoke delivers everything, and the expected list follows the sending order.
    rtiB.evokeMultipleCallbacks();

    // Each recorded line ends with the tag and with the ordering and transportation that the local
    // RTI reports.
    String end = " [7] RECEIVE RELIABLE";
    assertEquals(Arrays.asList(
        "receiveHLAinteractionFragment 1 -2 3 [4, 5]" + end,
        "receiveHLArequestHandles 8589934592" + end,
        "receiveHLAreportHandles -1 9223372036854775807" + end,
        "receiveHLAcontinue" + end,
        "receiveHLAregisterObjectInstance objet \u00e9t\u00e9 6 7" + end,
        "receiveHLArequestAttributeValueUpdate 8 [9, 1125899906842624]" + end,
        "receiveHLAupdateAttributeValuesBestEffort 10 1099511627776=[1, 2, 3]-5=[]" + end,
        "receiveHLAupdateAttributeValuesReliable 11 1099511627776=[1, 2, 3]-5=[]" + end,
        "receiveHLAresultBoolean true" + end,
        "receiveHLAtimeRegulationEnabled [1, 2, 3]" + end,
        "receiveHLAtimeConstrainedEnabled []" + end,
        "receiveHLAtimeAdvanceGrant [-128, 127, 0, 0, 0, 0, 0, 0, 9]" + end,
        "receiveHLAregisterFederationSynchronizationPoint ready" + end,
        "receiveHLAsynchronizationPointRegistrationSucceeded ready" + end,
        "receiveHLAsynchronizationPointRegistrationFailed " + end,
        "receiveHLAannounceSynchronizationPoint go \u20ac" + end,
        "receiveHLAfederationSynchronized go \u20ac" + end), received.calls);
  }

  @Test
  public void anElementCountBeyondTheDataEndsInFederateInternalError() throws Exception {
    // The 4-octet count claims nine octets for theTime, but only two follow.
    InteractionClassHandle grant = rtiA.getInteractionClassHandle("HLAtimeAdvanceGrant");
    ParameterHandleValueMap parameters = rtiA.getParameterHandleValueMapFactory().create(1);
    // a count of nine octets with two following
    parameters.put(rtiA.getParameterHandle(grant, "theTime"), new byte[] {0, 0, 0, 9, 1, 2});
    // The interaction is sent directly through rtiA, bypassing a's encoder.
    rtiA.sendInteraction(grant, parameters, new byte[0]);
    try {
      rtiB.evokeMultipleCallbacks();
      fail("the count was accepted");
    } catch (FederateInternalError expected) {
      // The calls list stays empty, so the bad count is rejected before any listener method runs.
      assertEquals(Collections.emptyList(), received.calls);
    }
  }
}
