// Stand-in for an RTI: one federate's ambassador in a LocalFederation, inside
// this process, with no network; callbacks wait until the federate evokes them.
package localrti;

import hla.rti.AttributeHandle;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleSetFactory;
import hla.rti.AttributeHandleValueMap;
import hla.rti.AttributeHandleValueMapFactory;
import hla.rti.FederateAmbassador;
import hla.rti.InteractionClassHandle;
import hla.rti.InteractionClassNotPublished;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectInstanceHandle;
import hla.rti.ObjectInstanceNameInUse;
import hla.rti.OrderType;
import hla.rti.ParameterHandle;
import hla.rti.ParameterHandleValueMap;
import hla.rti.ParameterHandleValueMapFactory;
import hla.rti.RTIambassador;
import hla.rti.RTIexception;
import hla.rti.TransportationType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * One federate's RTIambassador in a LocalFederation. Interactions, object
 * discoveries and attribute updates reach the other joined federates as
 * queued callbacks, delivered by evokeMultipleCallbacks.
 */
public class LocalRTIambassador implements RTIambassador {

  private LocalFederation federation;

  private FederateAmbassador federateAmbassador;

  // The interaction and object classes this federate publishes
  private Set published = new HashSet();

  // The interaction and object classes this federate subscribes to
  private Set subscribed = new HashSet();

  // The object instances this federate has discovered
  private Set discovered = new HashSet();

  // The callbacks waiting for delivery to this federate
  private Vector callbacks = new Vector();

  public LocalRTIambassador(LocalFederation federation) {

    this.federation = federation;
  }

  /**
   * Joins the federation execution; from now on callbacks for this federate
   * are queued for the given federate ambassador.
   *
   * @param federateType - the kind of federate joining
   * @param federateAmbassador - where this federate's callbacks go
   */
  public void joinFederationExecution(String federateType,
      FederateAmbassador federateAmbassador) {

    this.federateAmbassador = federateAmbassador;
    federation.federates.add(this);
  }

  /**
   * Delivers the queued callbacks, including those queued meanwhile, and
   * returns; an exception from a callback ends the delivery.
   *
   * @throws RTIexception the exception a callback threw
   */
  public void evokeMultipleCallbacks() throws RTIexception {

    while (!callbacks.isEmpty()) {
      ((Callback) callbacks.remove(0)).deliver(federateAmbassador);
    }
  }

  public InteractionClassHandle getInteractionClassHandle(String theName)
      throws NameNotFound {

    return federation.classHandle("interactionClass", theName);
  }

  public ParameterHandle getParameterHandle(InteractionClassHandle whichClass,
      String theName) throws NameNotFound {

    return federation.memberHandle(whichClass, theName);
  }

  public ObjectClassHandle getObjectClassHandle(String theName)
      throws NameNotFound {

    return federation.classHandle("objectClass", theName);
  }

  public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass,
      String theName) throws NameNotFound {

    return federation.memberHandle(whichClass, theName);
  }

  public void publishInteractionClass(InteractionClassHandle theInteraction) {

    published.add(theInteraction);
  }

  public void subscribeInteractionClass(InteractionClassHandle theClass) {

    subscribed.add(theClass);
  }

  public void publishObjectClassAttributes(ObjectClassHandle theClass,
      AttributeHandleSet attributeList) {

    // The attribute list is ignored, so the whole class counts as published, whereas an RTI
    // publishes only the listed attributes.
    published.add(theClass);
  }

  public void subscribeObjectClassAttributes(ObjectClassHandle theClass,
      AttributeHandleSet attributeList) {

    // The attribute list is ignored here too, and any update of a discovered instance reaches this
    // federate with every attribute it carries, whereas an RTI reflects only subscribed
    // attributes.
    subscribed.add(theClass);
  }

  public void sendInteraction(final InteractionClassHandle theInteraction,
      final ParameterHandleValueMap theParameters,
      final byte[] userSuppliedTag)
      throws InteractionClassNotPublished {

    if (!published.contains(theInteraction)) {
      throw new InteractionClassNotPublished(theInteraction.toString());
    }
    Callback callback = new Callback() {
      void deliver(FederateAmbassador federate) throws RTIexception {
        // Order and transport are always RECEIVE and RELIABLE here, whereas an RTI takes them from
        // the federation's settings for the class.
        federate.receiveInteraction(theInteraction, theParameters,
            userSuppliedTag, OrderType.RECEIVE, TransportationType.RELIABLE);
      }
    };
    for (Iterator i = otherFederates().iterator(); i.hasNext(); ) {
      LocalRTIambassador other = (LocalRTIambassador) i.next();
      if (other.subscribed.contains(theInteraction)) {
        other.callbacks.add(callback);
      }
    }
  }

  public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
      throws ObjectClassNotPublished {

    return register(theClass, null);
  }

  public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass,
      String theObject)
      throws ObjectClassNotPublished, ObjectInstanceNameInUse {

    if (federation.instanceNames.contains(theObject)) {
      throw new ObjectInstanceNameInUse(theObject);
    }
    return register(theClass, theObject);
  }

  private ObjectInstanceHandle register(final ObjectClassHandle theClass,
      String theObject)
      throws ObjectClassNotPublished {

    if (!published.contains(theClass)) {
      throw new ObjectClassNotPublished(theClass.toString());
    }
    final ObjectInstanceHandle instance = federation.newHandle();
    final String objectName =
        theObject != null ? theObject : "HLAobject" + instance;
    federation.instanceNames.add(objectName);
    federation.instanceOwners.put(instance, this);
    Callback callback = new Callback() {
      void deliver(FederateAmbassador federate) throws RTIexception {
        federate.discoverObjectInstance(instance, theClass, objectName);
      }
    };
    for (Iterator i = otherFederates().iterator(); i.hasNext(); ) {
      LocalRTIambassador other = (LocalRTIambassador) i.next();
      if (other.subscribed.contains(theClass)) {
        // Only federates already subscribed at registration ever discover the instance, whereas an
        // RTI also lets later subscribers discover existing instances.
        other.discovered.add(instance);
        other.callbacks.add(callback);
      }
    }
    return instance;
  }

  public void requestAttributeValueUpdate(final ObjectInstanceHandle theObject,
      final AttributeHandleSet theAttributes,
      final byte[] userSuppliedTag) {

    LocalRTIambassador owner =
        (LocalRTIambassador) federation.instanceOwners.get(theObject);
    // An instance that was never registered has no owner, so this throws NullPointerException,
    // whereas an RTI reports an unknown object instance.
    owner.callbacks.add(new Callback() {
      void deliver(FederateAmbassador federate) throws RTIexception {
        federate.provideAttributeValueUpdate(theObject, theAttributes,
            userSuppliedTag);
      }
    });
  }

  public void updateAttributeValues(final ObjectInstanceHandle theObject,
      final AttributeHandleValueMap theAttributes,
      final byte[] userSuppliedTag) {

    Callback callback = new Callback() {
      void deliver(FederateAmbassador federate) throws RTIexception {
        federate.reflectAttributeValues(theObject, theAttributes,
            userSuppliedTag, OrderType.RECEIVE, TransportationType.RELIABLE);
      }
    };
    // Nothing checks that this federate owns the instance or its attributes, whereas an RTI
    // rejects updates to attributes that are not owned.
    for (Iterator i = otherFederates().iterator(); i.hasNext(); ) {
      LocalRTIambassador other = (LocalRTIambassador) i.next();
      if (other.discovered.contains(theObject)) {
        other.callbacks.add(callback);
      }
    }
  }

  public AttributeHandleSetFactory getAttributeHandleSetFactory() {

    return new AttributeHandleSetFactory() {
      public AttributeHandleSet create() {
        return new LocalFederation.HandleSet();
      }
    };
  }

  public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() {

    return new AttributeHandleValueMapFactory() {
      public AttributeHandleValueMap create(int capacity) {
        return new LocalFederation.HandleValueMap(capacity);
      }
    };
  }

  public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() {

    return new ParameterHandleValueMapFactory() {
      public ParameterHandleValueMap create(int capacity) {
        return new LocalFederation.HandleValueMap(capacity);
      }
    };
  }

  // The other joined federates
  private Vector otherFederates() {

    Vector others = new Vector(federation.federates);
    others.remove(this);
    return others;
  }

  /** A callback waiting for delivery to a federate ambassador. */
  private abstract static class Callback {

    abstract void deliver(FederateAmbassador federate) throws RTIexception;
  }
}
