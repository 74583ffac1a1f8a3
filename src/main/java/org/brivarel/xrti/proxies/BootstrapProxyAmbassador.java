package org.brivarel.xrti.proxies;

import hla.rti.AttributeNotDefined;
import hla.rti.FederateInternalError;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti.InteractionClassHandle;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotRecognized;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InteractionParameterNotRecognized;
import hla.rti.InvalidInteractionClassHandle;
import hla.rti.InvalidObjectClassHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti.OrderType;
import hla.rti.ParameterHandle;
import hla.rti.ParameterHandleValueMap;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.TransportationType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.brivarel.xrti.utilities.HLAEncodingInputStream;
import org.brivarel.xrti.utilities.HLAEncodingOutputStream;
import org.brivarel.xrti.utilities.ProxyAmbassador;

/**
 * This class provides an object oriented proxy for the XRTI designated
 * bootstrap default RTIambassador class functions.
 */
public class BootstrapProxyAmbassador extends ProxyAmbassador {

  // List of the bootstrap interaction listeners
  private Vector interactionListeners = new Vector();

  // The "HLAinteractionFragment" interaction class and parameter handles
  private InteractionClassHandle HLAinteractionFragmentHandle =
      rtiAmbassador.getInteractionClassHandle("HLAinteractionFragment");
  /**
   * These initializers call rtiAmbassador before the constructor body runs. Java runs field
   * initializers only after super(ambassador) returns, so they depend on the superclass
   * constructor having already set rtiAmbassador. Their checked exceptions are legal only because
   * the single constructor declares NameNotFound and the handle exceptions. A new constructor
   * without that throws clause would not compile.
   */
  private ParameterHandle HLAinteractionFragment_interactionNumberHandle =
      rtiAmbassador.getParameterHandle(HLAinteractionFragmentHandle,
      "interactionNumber");
  private ParameterHandle HLAinteractionFragment_interactionSizeHandle =
      rtiAmbassador.getParameterHandle(HLAinteractionFragmentHandle,
      "interactionSize");
  private ParameterHandle HLAinteractionFragment_fragmentOffsetHandle =
      rtiAmbassador.getParameterHandle(HLAinteractionFragmentHandle,
      "fragmentOffset");
  private ParameterHandle HLAinteractionFragment_fragmentContentsHandle =
      rtiAmbassador.getParameterHandle(HLAinteractionFragmentHandle,
      "fragmentContents");

  // The "HLArequestHandles" interaction class and parameter handles
  private InteractionClassHandle HLArequestHandlesHandle;
  /**
   * Like the other handles below, this stays null until the constructor body assigns it. It must
   * not be used by anything that runs during field initialization.
   */
  private ParameterHandle HLArequestHandles_blockSizeHandle;

  // The "HLAreportHandles" interaction class and parameter handles
  private InteractionClassHandle HLAreportHandlesHandle;
  private ParameterHandle HLAreportHandles_blockStartHandle;
  private ParameterHandle HLAreportHandles_blockSizeHandle;

  // The "HLAcontinue" interaction class and parameter handles
  private InteractionClassHandle HLAcontinueHandle;

  // The "HLAregisterObjectInstance" interaction class and parameter handles
  private InteractionClassHandle HLAregisterObjectInstanceHandle;
  private ParameterHandle HLAregisterObjectInstance_objectNameHandle;
  private ParameterHandle
      HLAregisterObjectInstance_objectInstanceHandleHandle;
  private ParameterHandle HLAregisterObjectInstance_objectClassHandleHandle;

  // The "HLArequestAttributeValueUpdate" interaction class and parameter
  // handles
  private InteractionClassHandle HLArequestAttributeValueUpdateHandle;
  private ParameterHandle
      HLArequestAttributeValueUpdate_objectInstanceHandleHandle;
  private ParameterHandle
      HLArequestAttributeValueUpdate_attributeHandleListHandle;

  // The "HLAupdateAttributeValuesBestEffort" interaction class and parameter
  // handles
  private InteractionClassHandle HLAupdateAttributeValuesBestEffortHandle;
  private ParameterHandle
      HLAupdateAttributeValuesBestEffort_objectInstanceHandleHandle;
  private ParameterHandle
      HLAupdateAttributeValuesBestEffort_attributeHandleValuePairListHandle;

  // The "HLAupdateAttributeValuesReliable" interaction class and parameter
  // handles
  private InteractionClassHandle HLAupdateAttributeValuesReliableHandle;
  private ParameterHandle
      HLAupdateAttributeValuesReliable_objectInstanceHandleHandle;
  private ParameterHandle
      HLAupdateAttributeValuesReliable_attributeHandleValuePairListHandle;

  // The "HLAresultBoolean" interaction class and parameter handles
  private InteractionClassHandle HLAresultBooleanHandle;
  /**
   * Assigned in the constructor together with its class handle; receiveInteraction uses it only
   * after the class handle has matched.
   */
  private ParameterHandle HLAresultBoolean_resultHandle;

  // The "HLAtimeRegulationEnabled" interaction class and parameter handles
  private InteractionClassHandle HLAtimeRegulationEnabledHandle;
  private ParameterHandle HLAtimeRegulationEnabled_timeHandle;

  // The "HLAtimeConstrainedEnabled" interaction class and parameter handle
  private InteractionClassHandle HLAtimeConstrainedEnabledHandle;
  private ParameterHandle HLAtimeConstrainedEnabled_timeHandle;

  // The "HLAtimeAdvanceGrant" interaction class and parameter handle
  private InteractionClassHandle HLAtimeAdvanceGrantHandle;
  private ParameterHandle HLAtimeAdvanceGrant_theTimeHandle;

  // The "HLAregisterFederationSynchronizationPoint" interaction class and
  // parameter handle
  private InteractionClassHandle HLAregisterFederationSynchronizationPointHandle;
  private ParameterHandle
      HLAregisterFederationSynchronizationPoint_synchronizationPointLabelHandle;

  // The "HLAsynchronizationPointRegistrationSucceeded" interaction class and
  // parameter handle
  private InteractionClassHandle HLAsynchronizationPointRegistrationSucceededHandle;
  private ParameterHandle
      HLAsynchronizationPointRegistrationSucceeded_synchronizationPointLabelHandle;

  // The "HLAsynchronizationPointRegistrationFailed" interaction class and
  // parameter handle
  private InteractionClassHandle HLAsynchronizationPointRegistrationFailedHandle;
  private ParameterHandle
      HLAsynchronizationPointRegistrationFailed_synchronizationPointLabelHandle;

  // The "HLAannounceSynchronizationPoint" interaction class and parameter
  // handle
  private InteractionClassHandle HLAannounceSynchronizationPointHandle;
  private ParameterHandle
      HLAannounceSynchronizationPoint_synchronizationPointLabelHandle;

  // The "HLAfederationSynchronized" interaction class and parameter handle
  private InteractionClassHandle HLAfederationSynchronizedHandle;
  private ParameterHandle
      HLAfederationSynchronized_synchronizationPointLabelHandle;

  /**
   * Constructs a BootstrapProxyAmbassador given an RTIambassador to use
   * as a communications interface.
   *
   * @param ambassador an RTIambassador to be used as a communications
   * interface
   * @throws FederateNotExecutionMember if the associated rtiAmbassador's
   *   federate is not a member of a federation execution.
   * @throws FederateServiceInvocationsAreBeingReportedViaMOM if MOM is
   *   active.
   * @throws InteractionClassNotDefined if an interaction class to be
   *   published or subscribed is not defined.
   * @throws InvalidInteractionClassHandle, InvalidObjectClassHandle,
   *   NameNotFound - if the FOM does not contain the required
   *   interaction classes or parameters.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public BootstrapProxyAmbassador(RTIambassador ambassador)
      throws InvalidInteractionClassHandle, InvalidObjectClassHandle,
      NameNotFound, InteractionClassNotDefined,
      FederateServiceInvocationsAreBeingReportedViaMOM,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {

    // Initialize the superclass
    super(ambassador);

    // The HLAinteractionFragment class
    rtiAmbassador.publishInteractionClass(HLAinteractionFragmentHandle);
    // Every bootstrap class is both published and subscribed. This proxy can therefore send each
    // class through a sendX method and decode it in receiveInteraction, and the encoding in each
    // pair must stay in step.
    rtiAmbassador.subscribeInteractionClass(HLAinteractionFragmentHandle);

    // The HLArequestHandles class
    HLArequestHandlesHandle = rtiAmbassador.getInteractionClassHandle(
        "HLArequestHandles");
    HLArequestHandles_blockSizeHandle =
      rtiAmbassador.getParameterHandle(HLArequestHandlesHandle,
          "blockSize");

    // Publishing needs the handle, so each class's lookup must come before its publish and
    // subscribe calls.
    rtiAmbassador.publishInteractionClass(HLArequestHandlesHandle);
    rtiAmbassador.subscribeInteractionClass(HLArequestHandlesHandle);

    // The HLAreportHandles class
    HLAreportHandlesHandle = rtiAmbassador.getInteractionClassHandle(
        "HLAreportHandles");
    HLAreportHandles_blockStartHandle =
      rtiAmbassador.getParameterHandle(HLAreportHandlesHandle,
          "blockStart");
    HLAreportHandles_blockSizeHandle =
      rtiAmbassador.getParameterHandle(HLAreportHandlesHandle,
          "blockSize");

    rtiAmbassador.publishInteractionClass(HLAreportHandlesHandle);
    rtiAmbassador.subscribeInteractionClass(HLAreportHandlesHandle);

    // The HLAcontinue class
    HLAcontinueHandle = rtiAmbassador.getInteractionClassHandle(
        "HLAcontinue");

    rtiAmbassador.publishInteractionClass(HLAcontinueHandle);
    rtiAmbassador.subscribeInteractionClass(HLAcontinueHandle);

    // The "HLAregisterObjectInstance" interaction class and parameter
    // handles
    HLAregisterObjectInstanceHandle =
      rtiAmbassador.getInteractionClassHandle("HLAregisterObjectInstance");
    HLAregisterObjectInstance_objectNameHandle =
      rtiAmbassador.getParameterHandle(HLAregisterObjectInstanceHandle,
          "objectName");
    HLAregisterObjectInstance_objectInstanceHandleHandle =
      rtiAmbassador.getParameterHandle(HLAregisterObjectInstanceHandle,
          "objectInstanceHandle");
    HLAregisterObjectInstance_objectClassHandleHandle =
      rtiAmbassador.getParameterHandle(HLAregisterObjectInstanceHandle,
          "objectClassHandle");

    rtiAmbassador.publishInteractionClass(
        HLAregisterObjectInstanceHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAregisterObjectInstanceHandle);

    // The "HLArequestAttributeValueUpdate" interaction class and parameter
    // handles
    HLArequestAttributeValueUpdateHandle =
      rtiAmbassador.getInteractionClassHandle("HLArequestAttributeValueUpdate");

    HLArequestAttributeValueUpdate_objectInstanceHandleHandle =
      rtiAmbassador.getParameterHandle(HLArequestAttributeValueUpdateHandle,
          "objectInstanceHandle");
    HLArequestAttributeValueUpdate_attributeHandleListHandle =
      rtiAmbassador.getParameterHandle(HLArequestAttributeValueUpdateHandle,
          "attributeHandleList");

    rtiAmbassador.publishInteractionClass(HLArequestAttributeValueUpdateHandle);
    rtiAmbassador.subscribeInteractionClass(HLArequestAttributeValueUpdateHandle);

    // The "HLAupdateAttributeValuesBestEffort" interaction class and
    // parameter handles
    HLAupdateAttributeValuesBestEffortHandle =
      rtiAmbassador.getInteractionClassHandle("HLAupdateAttributeValuesBestEffort");

    HLAupdateAttributeValuesBestEffort_objectInstanceHandleHandle =
      rtiAmbassador.getParameterHandle(HLAupdateAttributeValuesBestEffortHandle,
          "objectInstanceHandle");
    HLAupdateAttributeValuesBestEffort_attributeHandleValuePairListHandle =
      rtiAmbassador.getParameterHandle(HLAupdateAttributeValuesBestEffortHandle,
          "attributeHandleValuePairList");

    rtiAmbassador.publishInteractionClass(
        HLAupdateAttributeValuesBestEffortHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAupdateAttributeValuesBestEffortHandle);

    // The "HLAupdateAttributeValuesReliable" interaction class and parameter
    // handles
    HLAupdateAttributeValuesReliableHandle =
      rtiAmbassador.getInteractionClassHandle("HLAupdateAttributeValuesReliable");

    HLAupdateAttributeValuesReliable_objectInstanceHandleHandle =
      rtiAmbassador.getParameterHandle(HLAupdateAttributeValuesReliableHandle,
          "objectInstanceHandle");
    HLAupdateAttributeValuesReliable_attributeHandleValuePairListHandle =
      rtiAmbassador.getParameterHandle(HLAupdateAttributeValuesReliableHandle,
          "attributeHandleValuePairList");

    rtiAmbassador.publishInteractionClass(
        HLAupdateAttributeValuesReliableHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAupdateAttributeValuesReliableHandle);

    // The "HLAresultBoolean" interaction class and parameter handle
    HLAresultBooleanHandle =
      rtiAmbassador.getInteractionClassHandle("HLAresultBoolean");
    HLAresultBoolean_resultHandle =
      rtiAmbassador.getParameterHandle(HLAresultBooleanHandle,
          "result");

    rtiAmbassador.publishInteractionClass(HLAresultBooleanHandle);
    rtiAmbassador.subscribeInteractionClass(HLAresultBooleanHandle);

    // The "HLAtimeRegulationEnabled" interaction class and parameter
    // handles
    HLAtimeRegulationEnabledHandle =
      rtiAmbassador.getInteractionClassHandle("HLAtimeRegulationEnabled");
    HLAtimeRegulationEnabled_timeHandle =
      rtiAmbassador.getParameterHandle(HLAtimeRegulationEnabledHandle,
          "time");

    rtiAmbassador.publishInteractionClass(HLAtimeRegulationEnabledHandle);
    rtiAmbassador.subscribeInteractionClass(HLAtimeRegulationEnabledHandle);

    // The "HLAtimeConstrainedEnabled" interaction class and parameter handle
    HLAtimeConstrainedEnabledHandle =
      rtiAmbassador.getInteractionClassHandle("HLAtimeConstrainedEnabled");
    HLAtimeConstrainedEnabled_timeHandle =
      rtiAmbassador.getParameterHandle(HLAtimeConstrainedEnabledHandle,
          "time");

    rtiAmbassador.publishInteractionClass(HLAtimeConstrainedEnabledHandle);
    rtiAmbassador.subscribeInteractionClass(HLAtimeConstrainedEnabledHandle);

    // The "HLAtimeAdvanceGrant" interaction class and parameter handle
    HLAtimeAdvanceGrantHandle =
      rtiAmbassador.getInteractionClassHandle("HLAtimeAdvanceGrant");
    HLAtimeAdvanceGrant_theTimeHandle =
      rtiAmbassador.getParameterHandle(HLAtimeAdvanceGrantHandle,
          "theTime");

    rtiAmbassador.publishInteractionClass(HLAtimeAdvanceGrantHandle);
    rtiAmbassador.subscribeInteractionClass(HLAtimeAdvanceGrantHandle);

    // The "HLAregisterFederationSynchronizationPoint" interaction class and
    // parameter handle
    HLAregisterFederationSynchronizationPointHandle =
      rtiAmbassador.getInteractionClassHandle(
          "HLAregisterFederationSynchronizationPoint");
    HLAregisterFederationSynchronizationPoint_synchronizationPointLabelHandle =
      rtiAmbassador.getParameterHandle(HLAregisterFederationSynchronizationPointHandle,
          "synchronizationPointLabel");

    rtiAmbassador.publishInteractionClass(
        HLAregisterFederationSynchronizationPointHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAregisterFederationSynchronizationPointHandle);

    // The "HLAsynchronizationPointRegistrationSucceeded" interaction class
    // and parameter handle
    HLAsynchronizationPointRegistrationSucceededHandle =
      rtiAmbassador.getInteractionClassHandle(
          "HLAsynchronizationPointRegistrationSucceeded");
    HLAsynchronizationPointRegistrationSucceeded_synchronizationPointLabelHandle =
      rtiAmbassador.getParameterHandle(HLAsynchronizationPointRegistrationSucceededHandle,
          "synchronizationPointLabel");

    rtiAmbassador.publishInteractionClass(
        HLAsynchronizationPointRegistrationSucceededHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAsynchronizationPointRegistrationSucceededHandle);

    // The "HLAsynchronizationPointRegistrationFailed" interaction class and
    // parameter handle
    HLAsynchronizationPointRegistrationFailedHandle =
      rtiAmbassador.getInteractionClassHandle(
          "HLAsynchronizationPointRegistrationFailed");
    HLAsynchronizationPointRegistrationFailed_synchronizationPointLabelHandle =
      rtiAmbassador.getParameterHandle(HLAsynchronizationPointRegistrationFailedHandle,
          "synchronizationPointLabel");

    rtiAmbassador.publishInteractionClass(
        HLAsynchronizationPointRegistrationFailedHandle);
    rtiAmbassador.subscribeInteractionClass(
        HLAsynchronizationPointRegistrationFailedHandle);

    // The "HLAannounceSynchronizationPoint" interaction class and parameter
    // handle
    HLAannounceSynchronizationPointHandle =
      rtiAmbassador.getInteractionClassHandle("HLAannounceSynchronizationPoint");
    HLAannounceSynchronizationPoint_synchronizationPointLabelHandle =
      rtiAmbassador.getParameterHandle(HLAannounceSynchronizationPointHandle,
          "synchronizationPointLabel");

    rtiAmbassador.publishInteractionClass(HLAannounceSynchronizationPointHandle);
    rtiAmbassador.subscribeInteractionClass(HLAannounceSynchronizationPointHandle);

    // The "HLAfederationSynchronized" interaction class and parameter handle
    HLAfederationSynchronizedHandle =
      rtiAmbassador.getInteractionClassHandle("HLAfederationSynchronized");
    HLAfederationSynchronized_synchronizationPointLabelHandle =
      rtiAmbassador.getParameterHandle(HLAfederationSynchronizedHandle,
          "synchronizationPointLabel");

    rtiAmbassador.publishInteractionClass(HLAfederationSynchronizedHandle);
    rtiAmbassador.subscribeInteractionClass(HLAfederationSynchronizedHandle);
  }

  /**
   * Publishes and subscribes the object class attributes used by this
   * module; this proxy uses none, so nothing is done.
   *
   * @throws AttributeNotDefined if any of the desired attributes does
   *   not exist.
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws ObjectClassNotDefined if any of the requested object classes
   *   does not exist.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void publishAndSubscribeObjectClassAttributes()
      throws InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined,
      AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError {

    // No object class attributes to register
  }

  /**
   * Register an interaction listener with this object.
   *
   * @param listener -  the listener to register with this object
   */
  public void addInteractionListener(BootstrapInteractionListener listener) {

    // Vector accepts duplicates and null. A listener added twice is called twice per interaction.
    // A null entry causes a NullPointerException at the next dispatch, which stops the listeners
    // registered after it.
    interactionListeners.add(listener);
  }

  /**
   * Removes the specified interaction listener.
   *
   * @param listener -  the listener to remove
   */
  public void removeInteractionListener(BootstrapInteractionListener listener) {

    // Only the first occurrence matching by equals is removed, so a listener added twice needs two
    // removals. Removing a listener that was never added does nothing.
    interactionListeners.remove(listener);
  }

  /**
   * Processes a received interaction class.
   *
   * @param interactionClass - handle of the interaction class being
   *   received
   * @param theParameters - the parameter values for this interaction
   *   class
   * @param userTag - the user assigned tag value
   * @param sentOrdering - the ordering of transmitted data
   * @param theType - the interaction transportation type
   * @throws FederateInternalError if the federate has encountered a problem
   */
  public void receiveInteraction(InteractionClassHandle interactionClass,
      ParameterHandleValueMap theParameters,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError {

    try {
      ByteArrayInputStream baip;
      HLAEncodingInputStream hlaeip;
      // Branches are tried in order and the first handle that is equal wins. An interaction class
      // with no branch skips all of them and reaches only super.receiveInteraction.
      if (interactionClass.equals(HLAinteractionFragmentHandle)) {
        // Each parameter value arrives as its own byte array, so each gets a fresh stream, and one
        // stream never spans two parameters. If the map has no entry for this handle, get yields
        // null and the ByteArrayInputStream constructor throws NullPointerException. That
        // exception is not an IOException, so it is not turned into FederateInternalError.
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAinteractionFragment_interactionNumberHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // Integers here are read as 32-bit big-endian values, matching writeHLAinteger32BE in
        // sendHLAinteractionFragment. Changing the width on either side breaks the other.
        int interactionNumber = hlaeip.readHLAinteger32BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAinteractionFragment_interactionSizeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        int interactionSize = hlaeip.readHLAinteger32BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAinteractionFragment_fragmentOffsetHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        int fragmentOffset = hlaeip.readHLAinteger32BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAinteractionFragment_fragmentContentsHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The contents are read as opaque data, the counterpart of writeHLAopaqueData on the
        // sending side. This differs from the time parameters, which are read as an explicit count
        // followed by octets.
        byte[] fragmentContents = hlaeip.readHLAopaqueData();

        // Listeners run in registration order on the calling thread. If one throws an unchecked
        // exception, the later ones are skipped and super.receiveInteraction is not reached. The
        // Vector iterator is fail-fast, so a listener that adds or removes a listener during this
        // loop causes a ConcurrentModificationException on the next call to next().
        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLAinteractionFragment(interactionNumber,
              interactionSize,
              fragmentOffset,
              fragmentContents,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLArequestHandlesHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLArequestHandles_blockSizeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // blockSize is 64 bits on the wire, matching writeHLAinteger64BE in sendHLArequestHandles.
        long blockSize = hlaeip.readHLAinteger64BE();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener)i.next();

          l.receiveHLArequestHandles(blockSize,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAreportHandlesHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAreportHandles_blockStartHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // Parameters are fetched by handle, not by position, so the order of these reads does not
        // depend on the order in which the sender put them into the map.
        long blockStart = hlaeip.readHLAinteger64BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAreportHandles_blockSizeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        long blockSize = hlaeip.readHLAinteger64BE();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener)i.next();

          l.receiveHLAreportHandles(blockStart,
              blockSize,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAcontinueHandle)) {
        // HLAcontinue carries no parameters, so theParameters is not read and only the tag,
        // ordering and transport reach the listeners.
        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLAcontinue(userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAregisterObjectInstanceHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAregisterObjectInstance_objectNameHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The name is read as an HLA unicode string, the counterpart of writeHLAunicodeString in
        // sendHLAregisterObjectInstance.
        String objectName = hlaeip.readHLAunicodeString();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAregisterObjectInstance_objectInstanceHandleHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // Both handles travel as 64-bit integers, so values above the int range survive.
        long objectInstanceHandle = hlaeip.readHLAinteger64BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAregisterObjectInstance_objectClassHandleHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        long objectClassHandle = hlaeip.readHLAinteger64BE();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLAregisterObjectInstance(objectName,
              objectInstanceHandle,
              objectClassHandle,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLArequestAttributeValueUpdateHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLArequestAttributeValueUpdate_objectInstanceHandleHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        long objectInstanceHandle = hlaeip.readHLAinteger64BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLArequestAttributeValueUpdate_attributeHandleListHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The same attributeHandles array is handed to every listener, not a copy per listener. A
        // listener that writes into it changes what the listeners after it see.
        long[] attributeHandles = new long[readElementCount(hlaeip, baip)];
        for (int i = 0; i < attributeHandles.length; i++) {

          // Each element is read as a 64-bit handle. A count that passed readElementCount but
          // exceeds the real number of handles fails inside this loop, and the IOException ends
          // the whole call.
          attributeHandles[i] = hlaeip.readHLAinteger64BE();
        }

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLArequestAttributeValueUpdate(objectInstanceHandle,
              attributeHandles,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAupdateAttributeValuesBestEffortHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAupdateAttributeValuesBestEffort_objectInstanceHandleHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        long objectInstanceHandle = hlaeip.readHLAinteger64BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAupdateAttributeValuesBestEffort_attributeHandleValuePairListHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        HLAattributeHandleValuePair[] attributeHandleValuePairList =
            new HLAattributeHandleValuePair[readElementCount(hlaeip, baip)];
        // Pairs are decoded in sequence from the one stream, so each decode must consume exactly
        // the bytes its encode wrote on the sending side. The same array object then goes to every
        // listener.
        for (int i = 0; i < attributeHandleValuePairList.length; i++) {

          attributeHandleValuePairList[i] =
              HLAattributeHandleValuePair.decode(hlaeip);
        }

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLAupdateAttributeValuesBestEffort(objectInstanceHandle,
              attributeHandleValuePairList,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAupdateAttributeValuesReliableHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAupdateAttributeValuesReliable_objectInstanceHandleHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        long objectInstanceHandle = hlaeip.readHLAinteger64BE();

        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAupdateAttributeValuesReliable_attributeHandleValuePairListHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The reliable variant decodes exactly like the best-effort one; only the interaction
        // class and the listener method differ.
        HLAattributeHandleValuePair[] attributeHandleValuePairList =
            new HLAattributeHandleValuePair[readElementCount(hlaeip, baip)];
        for (int i = 0; i < attributeHandleValuePairList.length; i++) {

          attributeHandleValuePairList[i] =
              HLAattributeHandleValuePair.decode(hlaeip);
        }

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l = (BootstrapInteractionListener) i.next();

          l.receiveHLAupdateAttributeValuesReliable(objectInstanceHandle,
              attributeHandleValuePairList,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAresultBooleanHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAresultBoolean_resultHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The result is read with readHLAboolean, the counterpart of writeHLAboolean in
        // sendHLAresultBoolean.
        boolean result = hlaeip.readHLAboolean();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAresultBoolean(result,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAtimeRegulationEnabledHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAtimeRegulationEnabled_timeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // A time value is a 32-bit count followed by that many octets. Because each octet is one
        // byte, the count check bounds the array exactly. Example: with 12 bytes after the count,
        // a count of 12 is accepted and reads every remaining byte, and a count of 13 is rejected.
        byte[] time = new byte[readElementCount(hlaeip, baip)];
        for (int i = 0; i < time.length; i++)
          time[i] = hlaeip.readHLAoctet();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAtimeRegulationEnabled(time,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAtimeConstrainedEnabledHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAtimeConstrainedEnabled_timeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // Same layout and bound as the regulation time; the two branches differ only in the handle
        // and the listener method.
        byte[] time = new byte[readElementCount(hlaeip, baip)];
        for (int i = 0; i < time.length; i++)
          time[i] = hlaeip.readHLAoctet();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAtimeConstrainedEnabled(time,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAtimeAdvanceGrantHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAtimeAdvanceGrant_theTimeHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // theTime uses the same count-and-octets layout written by sendHLAtimeAdvanceGrant.
        byte[] theTime = new byte[readElementCount(hlaeip, baip)];
        for (int i = 0; i < theTime.length; i++)
          theTime[i] = hlaeip.readHLAoctet();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAtimeAdvanceGrant(theTime,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAregisterFederationSynchronizationPointHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAregisterFederationSynchronizationPoint_synchronizationPointLabelHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        // The synchronization-point branches all read one unicode label. They differ only in the
        // handle compared and the listener method called, so the label handle must belong to the
        // same class as the branch.
        String synchronizationPointLabel = hlaeip.readHLAunicodeString();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAregisterFederationSynchronizationPoint(synchronizationPointLabel,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAsynchronizationPointRegistrationSucceededHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAsynchronizationPointRegistrationSucceeded_synchronizationPointLabelHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        String synchronizationPointLabel = hlaeip.readHLAunicodeString();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAsynchronizationPointRegistrationSucceeded(synchronizationPointLabel,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAsynchronizationPointRegistrationFailedHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAsynchronizationPointRegistrationFailed_synchronizationPointLabelHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        String synchronizationPointLabel = hlaeip.readHLAunicodeString();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAsynchronizationPointRegistrationFailed(synchronizationPointLabel,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAannounceSynchronizationPointHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAannounceSynchronizationPoint_synchronizationPointLabelHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        String synchronizationPointLabel = hlaeip.readHLAunicodeString();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAannounceSynchronizationPoint(synchronizationPointLabel,
              userTag,
              sentOrdering,
              theType);
        }
      } else if (interactionClass.equals(HLAfederationSynchronizedHandle)) {
        baip = new ByteArrayInputStream((byte[]) theParameters.get(
            HLAfederationSynchronized_synchronizationPointLabelHandle));
        hlaeip = new HLAEncodingInputStream(baip);
        String synchronizationPointLabel = hlaeip.readHLAunicodeString();

        for (Iterator i = interactionListeners.iterator(); i.hasNext(); ) {
          BootstrapInteractionListener l =
              (BootstrapInteractionListener) i.next();

          l.receiveHLAfederationSynchronized(synchronizationPointLabel,
              userTag,
              sentOrdering,
              theType);
        }
      }
    } catch (IOException ioe) {
      // A decoding failure in any branch ends here, before super.receiveInteraction. Listeners of
      // a branch whose decoding failed are never called. Branches that were not entered are
      // unaffected.
      throw new FederateInternalError(ioe.toString());
    }

    // The superclass sees every interaction, whether or not a branch above handled it. It is
    // called after the listeners, so its handling always follows theirs.
    super.receiveInteraction(interactionClass,
        theParameters,
        userTag,
        sentOrdering,
        theType);
  }

  /**
   * Reads an element count and checks it against the remaining data.
   *
   * @param in - the stream to read the count from
   * @param source - the underlying byte source of the stream
   * @return the element count
   * @throws IOException if the count is negative or exceeds the data left
   */
  private static int readElementCount(HLAEncodingInputStream in,
      ByteArrayInputStream source) throws IOException {

    // A negative count fails the same check, so callers can size an array with the result without
    // guarding against NegativeArraySizeException.
    int count = in.readHLAinteger32BE();
    // The count is checked before it sizes an array, so a corrupt count cannot force a huge
    // allocation. With 10 bytes left, a count of 2000000000 is rejected here. The bound is tight
    // only for one-byte elements such as the octets of a time value. For wider elements it is
    // loose: with 12 bytes left a count of 5 passes, but five 64-bit handles need 40 bytes, so the
    // shortfall shows up later in the element reads. The bound relies on source.available(), which
    // for a ByteArrayInputStream is the number of bytes the array still holds past the read
    // position.
    if (count < 0 || count > source.available()) {
      throw new IOException("invalid element count: " + count);
    }
    return count;
  }

  /**
   * Sends the HLAinteractionFragment interaction class.
   *
   * @param interactionNumber - the number of the fragmented interaction
   * @param interactionSize - the total size of the fragmented interaction
   * @param fragmentOffset - the offset of this fragment
   * @param fragmentContents - the contents of this fragment
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAinteractionFragment(int interactionNumber,
      int interactionSize,
      int fragmentOffset,
      byte[] fragmentContents,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    // The map is sized for the four fragment parameters put below.
    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(4);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // The number, size and offset are each written as 32-bit big-endian values to match the
      // readHLAinteger32BE calls in receiveInteraction.
      hlaeop.writeHLAinteger32BE(interactionNumber);
      // toByteArray returns a new copy of the buffer. That is why the bytes already put into the
      // map stay intact when baop is reset for the next parameter, and why the put must come
      // before the reset.
      parameters.put(HLAinteractionFragment_interactionNumberHandle,
          baop.toByteArray());
      baop.reset();
      // The stream's alignment is set back to zero together with the buffer. Each parameter value
      // is a separate byte array, so its encoding must start at offset zero. Otherwise alignment
      // would be counted from the previous parameter's bytes. The same reset pair is needed
      // between any two parameters written through one stream.
      hlaeop.setAlignment(0);

      hlaeop.writeHLAinteger32BE(interactionSize);
      parameters.put(HLAinteractionFragment_interactionSizeHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      hlaeop.writeHLAinteger32BE(fragmentOffset);
      parameters.put(HLAinteractionFragment_fragmentOffsetHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      // The fragment contents are the last parameter, so neither the buffer nor the alignment
      // needs resetting afterwards.
      hlaeop.writeHLAopaqueData(fragmentContents);
      parameters.put(HLAinteractionFragment_fragmentContentsHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      // The send methods do not declare IOException, so encoding failures are rethrown as
      // RTIinternalError. Only the text of ioe.toString() is kept; the original exception is not
      // attached as a cause.
      throw new RTIinternalError(ioe.toString());
    }

    // The interaction is sent only after every parameter has been encoded. An exception inside the
    // try, including a NullPointerException from a null argument, leaves nothing sent.
    rtiAmbassador.sendInteraction(HLAinteractionFragmentHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLArequestHandles interaction class.
   *
   * @param blockSize - the number of handles requested
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLArequestHandles(long blockSize,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    // One parameter, so the map is sized for one entry.
    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // blockSize is written as 64 bits; receiveInteraction reads it with readHLAinteger64BE.
      hlaeop.writeHLAinteger64BE(blockSize);
      parameters.put(HLArequestHandles_blockSizeHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLArequestHandlesHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAreportHandles interaction class.
   *
   * @param blockStart - the first handle of the reported block
   * @param blockSize - the number of handles in the reported block
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAreportHandles(long blockStart,
      long blockSize,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(2);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // blockStart and blockSize are separate parameters. The reset between them keeps blockSize
      // out of the blockStart bytes and starts its encoding at offset zero.
      hlaeop.writeHLAinteger64BE(blockStart);
      parameters.put(HLAreportHandles_blockStartHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      hlaeop.writeHLAinteger64BE(blockSize);
      parameters.put(HLAreportHandles_blockSizeHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAreportHandlesHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAcontinue interaction class.
   *
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAcontinue(byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    // HLAcontinue is sent with an empty parameter map; only userTag is carried.
    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(0);

    rtiAmbassador.sendInteraction(HLAcontinueHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAregisterObjectInstance interaction class.
   *
   * @param objectName - the name of the object instance
   * @param objectInstanceHandle - the handle of the object instance
   * @param objectClassHandle - the handle of the object's class
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAregisterObjectInstance(String objectName,
      long objectInstanceHandle,
      long objectClassHandle,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    // Three parameters follow: the name and the two handles.
    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(3);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // A null objectName fails here, inside the try, and nothing is sent.
      hlaeop.writeHLAunicodeString(objectName);
      parameters.put(HLAregisterObjectInstance_objectNameHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      hlaeop.writeHLAinteger64BE(objectInstanceHandle);
      parameters.put(HLAregisterObjectInstance_objectInstanceHandleHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      hlaeop.writeHLAinteger64BE(objectClassHandle);
      parameters.put(HLAregisterObjectInstance_objectClassHandleHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAregisterObjectInstanceHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLArequestAttributeValueUpdate interaction class.
   *
   * @param objectInstanceHandle - the handle of the object instance
   * @param attributeHandleList - the handles of the requested attributes
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLArequestAttributeValueUpdate(long objectInstanceHandle,
      long[] attributeHandleList,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(2);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      hlaeop.writeHLAinteger64BE(objectInstanceHandle);
      parameters.put(HLArequestAttributeValueUpdate_objectInstanceHandleHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      // The count is written as a 32-bit integer ahead of the handles so the receiver can size its
      // array through readElementCount. Example: three handles encode as a 4-byte count plus 3 × 8
      // = 24 bytes, plus any padding the stream inserts. A null attributeHandleList throws
      // NullPointerException here, and nothing is sent.
      hlaeop.writeHLAinteger32BE(attributeHandleList.length);
      for (int i = 0;
           i < attributeHandleList.length;
           i++) {

        // Handles are written as 64-bit values, matching the readHLAinteger64BE loop on the
        // receiving side.
        hlaeop.writeHLAinteger64BE(attributeHandleList[i]);
      }
      parameters.put(HLArequestAttributeValueUpdate_attributeHandleListHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLArequestAttributeValueUpdateHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAupdateAttributeValuesBestEffort interaction class.
   *
   * @param objectInstanceHandle - the handle of the object instance
   * @param attributeHandleValuePairList - the updated attribute values
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAupdateAttributeValuesBestEffort(long objectInstanceHandle,
      HLAattributeHandleValuePair[] attributeHandleValuePairList,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(2);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      hlaeop.writeHLAinteger64BE(objectInstanceHandle);
      parameters.put(HLAupdateAttributeValuesBestEffort_objectInstanceHandleHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      // The pair count comes first so the receiver can size its array before decoding the pairs.
      // It is written with readElementCount's 32-bit width.
      hlaeop.writeHLAinteger32BE(attributeHandleValuePairList.length);
      for (int i = 0;
           i < attributeHandleValuePairList.length;
           i++) {

        // Each pair encodes itself into the shared stream. A null element throws partway through
        // the list, after the object handle was already put into the map, but nothing is sent.
        attributeHandleValuePairList[i].encode(hlaeop);
      }
      parameters.put(HLAupdateAttributeValuesBestEffort_attributeHandleValuePairListHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAupdateAttributeValuesBestEffortHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAupdateAttributeValuesReliable interaction class.
   *
   * @param objectInstanceHandle - the handle of the object instance
   * @param attributeHandleValuePairList - the updated attribute values
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAupdateAttributeValuesReliable(long objectInstanceHandle,
      HLAattributeHandleValuePair[] attributeHandleValuePairList,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(2);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      hlaeop.writeHLAinteger64BE(objectInstanceHandle);
      parameters.put(HLAupdateAttributeValuesReliable_objectInstanceHandleHandle,
          baop.toByteArray());
      baop.reset();
      hlaeop.setAlignment(0);

      // Same layout as the best-effort send, so both classes decode with the same loop in
      // receiveInteraction.
      hlaeop.writeHLAinteger32BE(attributeHandleValuePairList.length);
      for (int i = 0;
           i < attributeHandleValuePairList.length;
           i++) {

        attributeHandleValuePairList[i].encode(hlaeop);
      }
      parameters.put(HLAupdateAttributeValuesReliable_attributeHandleValuePairListHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAupdateAttributeValuesReliableHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAresultBoolean interaction class.
   *
   * @param result - the boolean result value
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAresultBoolean(boolean result,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // The single boolean is the only parameter, so no reset is needed after it.
      hlaeop.writeHLAboolean(result);
      parameters.put(HLAresultBoolean_resultHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAresultBooleanHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAtimeRegulationEnabled interaction class.
   *
   * @param time - a time value encoded as an array of bytes
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAtimeRegulationEnabled(byte[] time,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // The time is written as a 32-bit length followed by one octet per byte, not as opaque data,
      // because receiveInteraction reads it back with readElementCount and readHLAoctet. Example:
      // an 8-byte time encodes as 4 + 8 = 12 bytes. A null time throws NullPointerException here,
      // and nothing is sent.
      hlaeop.writeHLAinteger32BE(time.length);
      for (int i = 0;
           i < time.length;
           i++) {

        hlaeop.writeHLAoctet(time[i]);
      }
      parameters.put(HLAtimeRegulationEnabled_timeHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAtimeRegulationEnabledHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAtimeConstrainedEnabled interaction class.
   *
   * @param time - a time value encoded as an array of bytes
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAtimeConstrainedEnabled(byte[] time,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // Same count-and-octets layout as the regulation time, so the two receive branches can share
      // it.
      hlaeop.writeHLAinteger32BE(time.length);
      for (int i = 0;
           i < time.length;
           i++) {

        hlaeop.writeHLAoctet(time[i]);
      }
      parameters.put(HLAtimeConstrainedEnabled_timeHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAtimeConstrainedEnabledHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAtimeAdvanceGrant interaction class.
   *
   * @param theTime - the time advance grant value encoded as an array of
   *   bytes
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAtimeAdvanceGrant(byte[] theTime,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // theTime uses the layout expected by the HLAtimeAdvanceGrant branch of receiveInteraction:
      // a 32-bit count, then the octets.
      hlaeop.writeHLAinteger32BE(theTime.length);
      for (int i = 0;
           i < theTime.length;
           i++) {

        hlaeop.writeHLAoctet(theTime[i]);
      }
      parameters.put(HLAtimeAdvanceGrant_theTimeHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAtimeAdvanceGrantHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAregisterFederationSynchronizationPoint interaction class.
   *
   * @param synchronizationPointLabel - the synchronization point label
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAregisterFederationSynchronizationPoint(String synchronizationPointLabel,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // The label is the class's only parameter. It is written as an HLA unicode string, the form
      // all synchronization-point branches read back. A null label fails here, and nothing is
      // sent.
      hlaeop.writeHLAunicodeString(synchronizationPointLabel);
      parameters.put(HLAregisterFederationSynchronizationPoint_synchronizationPointLabelHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAregisterFederationSynchronizationPointHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAsynchronizationPointRegistrationSucceeded interaction
   * class.
   *
   * @param synchronizationPointLabel - the synchronization point label
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAsynchronizationPointRegistrationSucceeded(String synchronizationPointLabel,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // Same single-label encoding as the registration request; only the parameter and class
      // handles differ.
      hlaeop.writeHLAunicodeString(synchronizationPointLabel);
      parameters.put(HLAsynchronizationPointRegistrationSucceeded_synchronizationPointLabelHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAsynchronizationPointRegistrationSucceededHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAsynchronizationPointRegistrationFailed interaction class.
   *
   * @param synchronizationPointLabel - the synchronization point label
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAsynchronizationPointRegistrationFailed(String synchronizationPointLabel,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // Same single-label encoding; the handle pair decides which listener method the receiver
      // calls.
      hlaeop.writeHLAunicodeString(synchronizationPointLabel);
      parameters.put(HLAsynchronizationPointRegistrationFailed_synchronizationPointLabelHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAsynchronizationPointRegistrationFailedHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAannounceSynchronizationPoint interaction class.
   *
   * @param synchronizationPointLabel - the synchronization point label
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAannounceSynchronizationPoint(String synchronizationPointLabel,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // Same single-label encoding as the other synchronization-point sends.
      hlaeop.writeHLAunicodeString(synchronizationPointLabel);
      parameters.put(HLAannounceSynchronizationPoint_synchronizationPointLabelHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAannounceSynchronizationPointHandle,
        parameters,
        userTag);

  }

  /**
   * Sends the HLAfederationSynchronized interaction class.
   *
   * @param synchronizationPointLabel - the synchronization point label
   * @param userTag - the user assigned tag value
   * @throws FederateNotExecutionMember if the federate executing this code
   *   is not a member of a federation execution.
   * @throws InteractionClassNotDefined if the interaction class is not
   *   known by the RTI.
   * @throws InteractionClassNotPublished if the interaction class was not
   *   previously published by this object.
   * @throws InteractionParameterNotDefined if the interaction parameter
   *   is not part of the specified interaction class.
   * @throws RestoreInProgress if this object's in the restore process
   * @throws RTIinternalError - internal error within the RTI.
   * @throws SaveInProgress if this object's in the save process
   */
  public void sendHLAfederationSynchronized(String synchronizationPointLabel,
      byte[] userTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError {

    ParameterHandleValueMap parameters = rtiAmbassador.
        getParameterHandleValueMapFactory().create(1);

    ByteArrayOutputStream baop = new ByteArrayOutputStream();
    HLAEncodingOutputStream hlaeop = new HLAEncodingOutputStream(baop);
    try {

      // Same single-label encoding; receiveInteraction hands the label to
      // receiveHLAfederationSynchronized.
      hlaeop.writeHLAunicodeString(synchronizationPointLabel);
      parameters.put(HLAfederationSynchronized_synchronizationPointLabelHandle,
          baop.toByteArray());
    } catch (IOException ioe) {
      throw new RTIinternalError(ioe.toString());
    }

    rtiAmbassador.sendInteraction(HLAfederationSynchronizedHandle,
        parameters,
        userTag);

  }
}
