package org.brivarel.xrti.proxies;

import hla.rti.FederateInternalError;
import hla.rti.InteractionClassNotRecognized;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotRecognized;
import hla.rti.OrderType;
import hla.rti.TransportationType;

/**
 * This interface is implemented by objects which wish to receive the
 * bootstrap interactions decoded by a BootstrapProxyAmbassador.
 */
public interface BootstrapInteractionListener {

  /**
   * Called for each received HLAinteractionFragment interaction.
   */
  public void receiveHLAinteractionFragment(int interactionNumber,
      int interactionSize,
      int fragmentOffset,
      byte[] fragmentContents,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLArequestHandles interaction.
   */
  public void receiveHLArequestHandles(long blockSize,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAreportHandles interaction.
   */
  public void receiveHLAreportHandles(long blockStart,
      long blockSize,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAcontinue interaction.
   */
  public void receiveHLAcontinue(byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAregisterObjectInstance interaction.
   */
  public void receiveHLAregisterObjectInstance(String objectName,
      long objectInstanceHandle,
      long objectClassHandle,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLArequestAttributeValueUpdate interaction.
   */
  public void receiveHLArequestAttributeValueUpdate(long objectInstanceHandle,
      long[] attributeHandles,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAupdateAttributeValuesBestEffort interaction.
   */
  public void receiveHLAupdateAttributeValuesBestEffort(long objectInstanceHandle,
      HLAattributeHandleValuePair[] attributeHandleValuePairList,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAupdateAttributeValuesReliable interaction.
   */
  public void receiveHLAupdateAttributeValuesReliable(long objectInstanceHandle,
      HLAattributeHandleValuePair[] attributeHandleValuePairList,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAresultBoolean interaction.
   */
  public void receiveHLAresultBoolean(boolean result,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAtimeRegulationEnabled interaction.
   */
  public void receiveHLAtimeRegulationEnabled(byte[] time,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAtimeConstrainedEnabled interaction.
   */
  public void receiveHLAtimeConstrainedEnabled(byte[] time,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAtimeAdvanceGrant interaction.
   */
  public void receiveHLAtimeAdvanceGrant(byte[] theTime,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAregisterFederationSynchronizationPoint interaction.
   */
  public void receiveHLAregisterFederationSynchronizationPoint(String synchronizationPointLabel,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAsynchronizationPointRegistrationSucceeded interaction.
   */
  public void receiveHLAsynchronizationPointRegistrationSucceeded(String synchronizationPointLabel,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAsynchronizationPointRegistrationFailed interaction.
   */
  public void receiveHLAsynchronizationPointRegistrationFailed(String synchronizationPointLabel,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAannounceSynchronizationPoint interaction.
   */
  public void receiveHLAannounceSynchronizationPoint(String synchronizationPointLabel,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  /**
   * Called for each received HLAfederationSynchronized interaction.
   */
  public void receiveHLAfederationSynchronized(String synchronizationPointLabel,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;
}
