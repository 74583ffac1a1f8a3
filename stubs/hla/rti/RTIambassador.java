// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** The services an RTI offers to one federate. */
public interface RTIambassador {

  InteractionClassHandle getInteractionClassHandle(String theName)
      throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

  ParameterHandle getParameterHandle(InteractionClassHandle whichClass,
      String theName)
      throws InvalidInteractionClassHandle, NameNotFound,
      FederateNotExecutionMember, RTIinternalError;

  ObjectClassHandle getObjectClassHandle(String theName)
      throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

  AttributeHandle getAttributeHandle(ObjectClassHandle whichClass,
      String theName)
      throws InvalidObjectClassHandle, NameNotFound,
      FederateNotExecutionMember, RTIinternalError;

  void publishInteractionClass(InteractionClassHandle theInteraction)
      throws InteractionClassNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError;

  void subscribeInteractionClass(InteractionClassHandle theClass)
      throws InteractionClassNotDefined,
      FederateServiceInvocationsAreBeingReportedViaMOM,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError;

  void publishObjectClassAttributes(ObjectClassHandle theClass,
      AttributeHandleSet attributeList)
      throws ObjectClassNotDefined, AttributeNotDefined,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError;

  void subscribeObjectClassAttributes(ObjectClassHandle theClass,
      AttributeHandleSet attributeList)
      throws ObjectClassNotDefined, AttributeNotDefined,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError;

  void sendInteraction(InteractionClassHandle theInteraction,
      ParameterHandleValueMap theParameters,
      byte[] userSuppliedTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined,
      InteractionParameterNotDefined, FederateNotExecutionMember,
      SaveInProgress, RestoreInProgress, RTIinternalError;

  ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError;

  ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass,
      String theObject)
      throws ObjectClassNotDefined, ObjectClassNotPublished, IllegalName,
      ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError;

  void requestAttributeValueUpdate(ObjectInstanceHandle theObject,
      AttributeHandleSet theAttributes,
      byte[] userSuppliedTag)
      throws AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError;

  void updateAttributeValues(ObjectInstanceHandle theObject,
      AttributeHandleValueMap theAttributes,
      byte[] userSuppliedTag)
      throws AttributeNotOwned, RTIinternalError;

  AttributeHandleSetFactory getAttributeHandleSetFactory();

  AttributeHandleValueMapFactory getAttributeHandleValueMapFactory();

  ParameterHandleValueMapFactory getParameterHandleValueMapFactory();
}
