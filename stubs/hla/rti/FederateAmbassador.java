// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** The callbacks through which an RTI reaches one federate. */
public interface FederateAmbassador {

  void receiveInteraction(InteractionClassHandle interactionClass,
      ParameterHandleValueMap theParameters,
      byte[] userSuppliedTag,
      OrderType sentOrdering,
      TransportationType theTransport)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError;

  void discoverObjectInstance(ObjectInstanceHandle theObject,
      ObjectClassHandle theObjectClass,
      String objectName)
      throws CouldNotDiscover, ObjectClassNotRecognized,
      FederateInternalError;

  void reflectAttributeValues(ObjectInstanceHandle theObject,
      AttributeHandleValueMap theAttributes,
      byte[] userSuppliedTag,
      OrderType sentOrdering,
      TransportationType theTransport)
      throws AttributeNotRecognized, AttributeNotSubscribed,
      FederateInternalError;

  void provideAttributeValueUpdate(ObjectInstanceHandle theObject,
      AttributeHandleSet theAttributes,
      byte[] userSuppliedTag)
      throws AttributeNotRecognized, AttributeNotOwned, FederateInternalError;
}
