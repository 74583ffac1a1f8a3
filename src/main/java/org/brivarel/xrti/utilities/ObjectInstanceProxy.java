package org.brivarel.xrti.utilities;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleValueMap;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotRecognized;
import hla.rti.AttributeNotSubscribed;
import hla.rti.FederateInternalError;
import hla.rti.FederateNotExecutionMember;
import hla.rti.IllegalName;
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectInstanceHandle;
import hla.rti.ObjectInstanceNameInUse;
import hla.rti.OrderType;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.TransportationType;

/**
 * The local representation of an object instance, registered by this
 * federate or discovered from another. Subclasses, one for each FOM object
 * class, keep the attribute values.
 */
public class ObjectInstanceProxy {

  // The RTIambassador through which this instance is updated
  protected RTIambassador rtiAmbassador;

  // The object class of this instance
  protected ObjectClassHandle classHandle;

  // The handle of this instance
  private ObjectInstanceHandle instanceHandle;

  /**
   * Constructs the proxy of an object instance discovered from another
   * federate.
   *
   * @param rtiAmbassador - the RTIambassador of this federate
   * @param instanceHandle - the handle of the instance
   * @param classHandle - the object class of the instance
   * @param objectName - the name of the instance
   */
  protected ObjectInstanceProxy(RTIambassador rtiAmbassador,
      ObjectInstanceHandle instanceHandle,
      ObjectClassHandle classHandle,
      String objectName) {

    // This constructor is used for discovered instances; nothing is sent to the RTI here.
    this.rtiAmbassador = rtiAmbassador;
    this.instanceHandle = instanceHandle;
    this.classHandle = classHandle;
  }

  /**
   * Registers a new object instance of the given class, with a name the RTI
   * chooses, and constructs its proxy.
   *
   * @param rtiAmbassador - the RTIambassador of this federate
   * @param classHandle - the object class of the instance
   */
  protected ObjectInstanceProxy(RTIambassador rtiAmbassador,
      ObjectClassHandle classHandle)
      throws ObjectClassNotDefined, ObjectClassNotPublished,
      FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
      RTIinternalError {

    // The instance is registered before any field is set, so if registration throws, no proxy is
    // made. The RTI picks the name, so null is passed as objectName.
    this(rtiAmbassador, rtiAmbassador.registerObjectInstance(classHandle),
        classHandle, null);
  }

  /**
   * Registers a new object instance of the given class under the given name,
   * and constructs its proxy.
   *
   * @param rtiAmbassador - the RTIambassador of this federate
   * @param classHandle - the object class of the instance
   * @param objectName - the name of the instance
   */
  protected ObjectInstanceProxy(RTIambassador rtiAmbassador,
      ObjectClassHandle classHandle,
      String objectName)
      throws ObjectClassNotDefined, ObjectClassNotPublished, IllegalName,
      ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError {

    // Registration runs first, as above. An illegal name or one already in use throws before the
    // proxy exists.
    this(rtiAmbassador,
        rtiAmbassador.registerObjectInstance(classHandle, objectName),
        classHandle, objectName);
  }

  /**
   * Returns the handle of this object instance.
   *
   * @return the instance handle
   */
  public ObjectInstanceHandle getInstanceHandle() {

    return instanceHandle;
  }

  /**
   * Takes the attribute values reflected from the owner of this instance;
   * no attribute is kept at this level.
   */
  public void reflectAttributeValues(AttributeHandleValueMap theAttributes,
      byte[] theTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws AttributeNotRecognized, AttributeNotSubscribed,
      FederateInternalError {
  }

  /**
   * Answers a request for attribute values by updating all values that
   * getAttributeValuesToFlush collects.
   */
  public void provideAttributeValueUpdate(AttributeHandleSet theAttributes,
      byte[] theTag)
      throws AttributeNotRecognized, AttributeNotOwned, FederateInternalError {

    try {
      // Only the size of theAttributes is used, as the map's capacity. The values sent are all
      // those that getAttributeValuesToFlush adds, not just the requested ones.
      AttributeHandleValueMap attributeValues = rtiAmbassador.
          getAttributeHandleValueMapFactory().create(theAttributes.size());
      // Passing true asks for every value, whether changed or not.
      getAttributeValuesToFlush(attributeValues, true);
      // At this level the map stays empty, so the update carries no values. Subclasses fill it by
      // overriding getAttributeValuesToFlush.
      rtiAmbassador.updateAttributeValues(instanceHandle, attributeValues,
          theTag);
    } catch (RTIinternalError e) {
      // This callback may not throw RTIinternalError, so it is reported as FederateInternalError.
      // Only the text of e.toString() is carried, and e is not attached as the cause.
      throw new FederateInternalError(e.toString());
    }
  }

  /**
   * Puts the encoded attribute values to be sent into the given map; no
   * attribute is kept at this level, so nothing is added.
   *
   * @param flushList - the map the values are put into
   * @param complete - true for all values, false for the changed ones only
   */
  protected void getAttributeValuesToFlush(AttributeHandleValueMap flushList,
      boolean complete)
      throws RTIinternalError {
  }
}
