package org.brivarel.xrti.utilities;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleValueMap;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotRecognized;
import hla.rti.AttributeNotSubscribed;
import hla.rti.CouldNotDiscover;
import hla.rti.FederateAmbassador;
import hla.rti.FederateInternalError;
import hla.rti.FederateNotExecutionMember;
import hla.rti.InteractionClassHandle;
import hla.rti.InteractionClassNotRecognized;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotRecognized;
import hla.rti.InvalidObjectClassHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotRecognized;
import hla.rti.ObjectInstanceHandle;
import hla.rti.OrderType;
import hla.rti.ParameterHandleValueMap;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.TransportationType;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A federate ambassador that keeps a proxy for each object instance its
 * federate registers or discovers, and hands the attribute callbacks of an
 * instance on to that proxy. Subclasses add the FOM specific interactions
 * and object classes.
 */
public abstract class ProxyAmbassador implements FederateAmbassador {

  // The RTIambassador through which the proxies reach the RTI services
  protected RTIambassador rtiAmbassador;

  // The object instance proxies, by ObjectInstanceHandle
  protected Map objectInstanceHandleProxyMap = new HashMap();

  // List of the proxy ambassador listeners
  protected Vector proxyAmbassadorListeners = new Vector();

  /**
   * Constructs a ProxyAmbassador given an RTIambassador to use as a
   * communications interface.
   *
   * @param rtiAmbassador an RTIambassador to be used as a communications
   * interface
   */
  protected ProxyAmbassador(RTIambassador rtiAmbassador) {

    // The ambassador is kept for subclasses; nothing in this class calls it.
    this.rtiAmbassador = rtiAmbassador;
  }

  /**
   * Publishes and subscribes the object class attributes of the FOM.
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
  public abstract void publishAndSubscribeObjectClassAttributes()
      throws InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined,
      AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
      RestoreInProgress, RTIinternalError;

  /**
   * Register a proxy ambassador listener with this object.
   *
   * @param listener -  the listener to register with this object
   */
  public void addProxyAmbassadorListener(ProxyAmbassadorListener listener) {

    // Vector.add keeps duplicates, so a listener added twice is held twice.
    proxyAmbassadorListeners.add(listener);
  }

  /**
   * Removes the specified proxy ambassador listener.
   *
   * @param listener -  the listener to remove
   */
  public void removeProxyAmbassadorListener(ProxyAmbassadorListener listener) {

    // This removes only the first equal entry. A listener that was never added is ignored.
    proxyAmbassadorListeners.remove(listener);
  }

  /**
   * Returns the proxy of an object instance.
   *
   * @param instanceHandle - the handle of the object instance
   * @return the proxy, or null if this proxy ambassador has none for it
   */
  public ObjectInstanceProxy getObjectInstanceProxy(
      ObjectInstanceHandle instanceHandle) {

    // The lookup relies on the equals and hashCode of ObjectInstanceHandle. A handle from a later
    // callback finds the proxy only if the two handles compare equal. An instance with no proxy,
    // including a null handle that was never stored, gives null.
    return (ObjectInstanceProxy) objectInstanceHandleProxyMap.get(
        instanceHandle);
  }

  /**
   * Receives an interaction after the subclasses have handled it; no
   * interaction is known at this level.
   */
  public void receiveInteraction(InteractionClassHandle interactionClass,
      ParameterHandleValueMap theParameters,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws InteractionClassNotRecognized, InteractionParameterNotRecognized,
      InteractionClassNotSubscribed, FederateInternalError {
  }

  /**
   * Discovers an object instance after the subclasses have made its proxy;
   * no object class is known at this level.
   */
  public void discoverObjectInstance(ObjectInstanceHandle instanceHandle,
      ObjectClassHandle classHandle,
      String objectName)
      throws CouldNotDiscover, ObjectClassNotRecognized,
      FederateInternalError {
  }

  /**
   * Hands reflected attribute values on to the proxy of the object instance;
   * an instance without a proxy here is passed over.
   */
  public void reflectAttributeValues(ObjectInstanceHandle instanceHandle,
      AttributeHandleValueMap theAttributes,
      byte[] userTag,
      OrderType sentOrdering,
      TransportationType theType)
      throws AttributeNotRecognized, AttributeNotSubscribed,
      FederateInternalError {

    // Values for an instance with no proxy are dropped, and the callback returns normally without
    // an exception.
    ObjectInstanceProxy proxy = getObjectInstanceProxy(instanceHandle);
    if (proxy != null) {
      // Exceptions thrown by the proxy pass to the RTI unchanged.
      proxy.reflectAttributeValues(theAttributes, userTag, sentOrdering,
          theType);
    }
  }

  /**
   * Hands a request for attribute values on to the proxy of the object
   * instance; an instance without a proxy here is passed over.
   */
  public void provideAttributeValueUpdate(ObjectInstanceHandle instanceHandle,
      AttributeHandleSet theAttributes,
      byte[] userTag)
      throws AttributeNotRecognized, AttributeNotOwned, FederateInternalError {

    // A request for an instance with no proxy returns normally, and no update is sent.
    ObjectInstanceProxy proxy = getObjectInstanceProxy(instanceHandle);
    if (proxy != null) {
      // AttributeNotOwned or FederateInternalError from the proxy reaches the RTI unchanged.
      proxy.provideAttributeValueUpdate(theAttributes, userTag);
    }
  }
}
