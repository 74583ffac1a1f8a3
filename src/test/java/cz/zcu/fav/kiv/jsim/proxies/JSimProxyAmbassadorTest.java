/*
 * Tests JSimProxyAmbassador between two federates that share one in-process LocalFederation built
 * from the JSim FOM, with rtiA and a as the sending or owning side and rtiB and b as the receiving
 * or discovering side. Each test joins the federates it needs, then acts through a or rtiA. It
 * then calls rtiB.evokeMultipleCallbacks, because queued callbacks reach b and its listeners only
 * then. JUnit makes a new instance for each test method, so every test starts with a fresh
 * federation and fresh ambassadors.
 */
package cz.zcu.fav.kiv.jsim.proxies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import hla.rti.FederateAmbassador;
import hla.rti.FederateInternalError;
import hla.rti.InteractionClassHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectInstanceNameInUse;
import hla.rti.OrderType;
import hla.rti.ParameterHandleValueMap;
import hla.rti.TransportationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localrti.LocalFederation;
import localrti.LocalRTIambassador;

import org.brivarel.xrti.proxies.Recorder;
import org.brivarel.xrti.utilities.ObjectInstanceProxy;
import org.brivarel.xrti.utilities.ProxyAmbassador;
import org.brivarel.xrti.utilities.ProxyAmbassadorListener;
import org.junit.Test;

public class JSimProxyAmbassadorTest {

  /**
   * Both RTI ambassadors are built on this one federation, so they share its handles and each sees
   * what the other sends or registers.
   */
  private LocalFederation federation =
      new LocalFederation(getClass().getResource("/JSim.xml"));
  private LocalRTIambassador rtiA = new LocalRTIambassador(federation);
  private LocalRTIambassador rtiB = new LocalRTIambassador(federation);
  /**
   * Building a proxy ambassador already looks up the JSim class names, as
   * aFomWithoutTheJSimClassesIsRefused shows, so the FOM must define them before any join.
   */
  private JSimProxyAmbassador a = new JSimProxyAmbassador(rtiA);
  private JSimProxyAmbassador b = new JSimProxyAmbassador(rtiB);

  /**
   * Each callback adds one line: its kind, then Arrays.toString of each byte array, so the check
   * covers exact contents; header {1, 2, 3}, data {-1, 0} and tag {7} give "request [1, 2, 3][-1,
   * 0][7]".
   */
  private List<String> received = new ArrayList<String>();
  /**
   * The ordering and transportation arguments are ignored, so these tests check only the values.
   */
  private JSimInteractionListener listener = new JSimInteractionListener() {
    public void receiveJSimRequest(byte[] header, byte[] data, byte[] tag,
        OrderType sentOrdering, TransportationType theType) {
      received.add("request " + Arrays.toString(header) + Arrays.toString(data) + Arrays.toString(tag));
    }

    public void receiveJSimResponse(byte[] header, byte[] data, byte[] tag,
        OrderType sentOrdering, TransportationType theType) {
      received.add("response " + Arrays.toString(header) + Arrays.toString(data) + Arrays.toString(tag));
    }

    public void receiveJSimEndOfSimulation(byte[] data, byte[] tag,
        OrderType sentOrdering, TransportationType theType) {
      received.add("end " + Arrays.toString(data) + Arrays.toString(tag));
    }
  };

  public JSimProxyAmbassadorTest() throws Exception {
  }

  @Test
  public void interactionsArriveAtTheOtherFederatesListeners() throws Exception {
    rtiA.joinFederationExecution("JSim", a);
    rtiB.joinFederationExecution("JSim", b);
    // Only b gets the listener, so received holds only what reaches federate B.
    b.addInteractionListener(listener);

    a.sendJSimRequest(new byte[] {1, 2, 3}, new byte[] {-1, 0}, new byte[] {7});
    a.sendJSimResponse(new byte[0], new byte[] {4, 5, 6, 7, 8}, new byte[] {8});
    a.sendJSimEndOfSimulation(new byte[] {9}, new byte[0]);
    // The expected list keeps the sending order, and empty arrays show as [] rather than being
    // dropped.
    rtiB.evokeMultipleCallbacks();
    assertEquals(Arrays.asList(
        "request [1, 2, 3][-1, 0][7]",
        "response [][4, 5, 6, 7, 8][8]",
        "end [9][]"), received);

    // A further end-of-simulation is delivered after removal, and the size staying at 3 shows that
    // the removed listener is no longer called.
    b.removeInteractionListener(listener);
    a.sendJSimEndOfSimulation(new byte[] {9}, new byte[0]);
    rtiB.evokeMultipleCallbacks();
    assertEquals(3, received.size());
  }

  @Test
  public void registeredObjectsAreDiscoveredAndTheirValuesRequested() throws Exception {
    // Each Recorder logs every FederateAmbassador callback as text and then forwards it to the
    // wrapped proxy ambassador, so the proxies still work while the calls list shows their order.
    Recorder ownerCallbacks = new Recorder(a);
    Recorder discovererCallbacks = new Recorder(b);
    rtiA.joinFederationExecution("JSim", ownerCallbacks.as(FederateAmbassador.class));
    rtiB.joinFederationExecution("JSim", discovererCallbacks.as(FederateAmbassador.class));
    // Both sides publish and subscribe, so instances that A registers are discovered by B.
    a.publishAndSubscribeObjectClassAttributes();
    b.publishAndSubscribeObjectClassAttributes();
    final List<ObjectInstanceProxy> created = new ArrayList<ObjectInstanceProxy>();
    // The listener checks that b passes itself, and it collects the new proxies in creation order.
    b.addProxyAmbassadorListener(new ProxyAmbassadorListener() {
      public void objectInstanceProxyCreated(ProxyAmbassador proxyAmbassador,
          ObjectInstanceProxy objectInstanceProxy) {
        assertSame(b, proxyAmbassador);
        created.add(objectInstanceProxy);
      }
    });

    // After B evokes its callbacks, the two discoveries give two proxies in registration order.
    // The unnamed one is a plain HLAobjectRootProxy, and b maps the named instance's handle to the
    // very proxy object the listener got.
    HLAobjectRootProxy named = a.newHLAobjectRoot("first");
    HLAobjectRootProxy unnamed = a.newHLAobjectRoot();
    rtiB.evokeMultipleCallbacks();
    assertEquals(2, created.size());
    assertEquals(named.getInstanceHandle(), created.get(0).getInstanceHandle());
    assertEquals(unnamed.getInstanceHandle(), created.get(1).getInstanceHandle());
    assertEquals(HLAobjectRootProxy.class, created.get(1).getClass());
    assertSame(created.get(0), b.getObjectInstanceProxy(named.getInstanceHandle()));

    // The order matters: rtiA first delivers the value-update requests that B's discoveries
    // caused, and a answers them; only then can rtiB deliver the resulting reflections.
    rtiA.evokeMultipleCallbacks();
    rtiB.evokeMultipleCallbacks();
    // the request names the class's attribute, HLAprivilegeToDeleteObject
    String requested = "[" + rtiA.getAttributeHandle(rtiA.getObjectClassHandle("HLAobjectRoot"),
        "HLAprivilegeToDeleteObject") + "]";
    assertEquals(Arrays.asList(
        "provideAttributeValueUpdate " + named.getInstanceHandle() + " " + requested + " []",
        "provideAttributeValueUpdate " + unnamed.getInstanceHandle() + " " + requested + " []"),
        ownerCallbacks.calls);
    // B's calls are two discoveries, then two reflections, so index 3 is the unnamed instance's
    // reflection, which carries an empty attribute map and an empty tag.
    assertEquals("reflectAttributeValues " + unnamed.getInstanceHandle() + " {} [] RECEIVE RELIABLE",
        discovererCallbacks.calls.get(3));

    // Registering the name "first" a second time must throw ObjectInstanceNameInUse.
    try {
      a.newHLAobjectRoot("first");
      fail("the same name was registered twice");
    } catch (ObjectInstanceNameInUse expected) {
    }
  }

  @Test(expected = NameNotFound.class)
  public void aFomWithoutTheJSimClassesIsRefused() throws Exception {
    new JSimProxyAmbassador(new LocalRTIambassador(
        new LocalFederation(getClass().getResource("/Bootstrap.xml"))));
  }

  @Test(expected = FederateInternalError.class)
  public void aTruncatedParameterValueEndsInFederateInternalError() throws Exception {
    rtiB.joinFederationExecution("JSim", b);
    InteractionClassHandle request = rtiA.getInteractionClassHandle("JSimRequest");
    ParameterHandleValueMap parameters = rtiA.getParameterHandleValueMapFactory().create(1);
    // an opaque header of five octets that holds only one
    parameters.put(rtiA.getParameterHandle(request, "header"), new byte[] {0, 0, 0, 5, 1});
    rtiA.sendInteraction(request, parameters, new byte[0]);
    // b's failure to decode the parameter reaches the test as FederateInternalError thrown from
    // rtiB.evokeMultipleCallbacks.
    rtiB.evokeMultipleCallbacks();
  }
}
