/*
 * Keeps a local proxy for one HLAobjectRoot object instance. The proxy is built either for an
 * instance discovered in the federation, in which case the first constructor also asks the RTI to
 * send the current HLAprivilegeToDeleteObject value, or for an instance this federate registers
 * itself, through the other two constructors. Every constructor first lets ObjectInstanceProxy set
 * up the handles, then calls initializeAttributes, which resolves the attribute handle and creates
 * the listener list. The reflect, provide and flush overrides pass straight to the superclass, so
 * all value handling stays there.
 */
package cz.zcu.fav.kiv.jsim.proxies;

import hla.rti.AttributeHandle;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleValueMap;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotRecognized;
import hla.rti.AttributeNotSubscribed;
import hla.rti.FederateInternalError;
import hla.rti.FederateNotExecutionMember;
import hla.rti.IllegalName;
import hla.rti.InvalidObjectClassHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectInstanceHandle;
import hla.rti.ObjectInstanceNameInUse;
import hla.rti.OrderType;
import hla.rti.RTIambassador;
import hla.rti.RTIexception;
import hla.rti.RTIinternalError;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.TransportationType;

import java.util.Vector;

import org.brivarel.xrti.utilities.ObjectInstanceProxy;

/** This proxy class contains a local representation of a remote JSim
	object instance, i.e. keeps a local copy of remote object data. */
public class HLAobjectRootProxy
		extends
		ObjectInstanceProxy
		implements
		HLAobjectRoot {

	/** The object listeners currently registered with this object instance. */
	private Vector HLAobjectRootListeners;

	//JSim.HLAobjectRoot attributes

    private AttributeHandle HLAprivilegeToDeleteObjectHandle;

	/* See documentation for
		{@link ObjectInstanceProxy
		   #ObjectInstanceProxy(RTIambassador,ObjectInstanceHandle,ObjectClassHandle,String)
			ObjectInstanceProxy(RTIambassador,ObjectInstanceHandle,ObjectClassHandle,String)}. */
	protected HLAobjectRootProxy(
			RTIambassador rtiAmbassador,
			ObjectInstanceHandle instanceHandle,
			ObjectClassHandle classHandle,
			String objectName)
			throws RTIinternalError {
		// Java requires the superclass call to come first; rtiAmbassador and classHandle, which
		// initializeAttributes reads, are not declared in this class, so they come from
		// ObjectInstanceProxy.
		super(
			rtiAmbassador,
			instanceHandle,
			classHandle,
			objectName);
		try {
			// This must run before the handle is added below, or the set would receive a null
			// handle.
			initializeAttributes();
			//Request an attribute value update
			AttributeHandleSet attributeHandles =
				rtiAmbassador.getAttributeHandleSetFactory().create();
			attributeHandles.add(HLAprivilegeToDeleteObjectHandle);
			// Asks the owning federate to resend the attribute for this discovered instance so the
			// local copy gets filled; the tag is an empty byte array.
			rtiAmbassador.requestAttributeValueUpdate(
				instanceHandle, attributeHandles, new byte[0]);
		}
		catch(RTIexception e) {
			// Any RTI exception from the handle lookup or the update request leaves as
			// RTIinternalError carrying the original exception's text, because this constructor
			// declares no other checked exception.
			throw new RTIinternalError(e.toString());
		}
	}

	/* See documentation for
		{@link ObjectInstanceProxy
		   #ObjectInstanceProxy(RTIambassador,ObjectClassHandle)
			ObjectInstanceProxy(RTIambassador,ObjectClassHandle)}. */
	protected HLAobjectRootProxy(
			RTIambassador rtiAmbassador,
			ObjectClassHandle classHandle)
			throws
				ObjectClassNotDefined,
				ObjectClassNotPublished,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		super(rtiAmbassador, classHandle);
		try {
			// No update request is made here, unlike the discovery constructor.
			initializeAttributes();
		}
		catch(RTIexception e) {
			throw new RTIinternalError(e.toString());
		}
	}

	/* See documentation for
		{@link ObjectInstanceProxy
		   #ObjectInstanceProxy(RTIambassador,ObjectClassHandle,String)
			ObjectInstanceProxy(RTIambassador,ObjectClassHandle,String)}. */
	protected HLAobjectRootProxy(
			RTIambassador rtiAmbassador,
			ObjectClassHandle classHandle,
			String objectName)
			throws
				ObjectClassNotDefined,
				ObjectClassNotPublished,
				IllegalName,
				ObjectInstanceNameInUse,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		super(rtiAmbassador, classHandle, objectName);
		try {
			initializeAttributes();
		}
		catch(RTIexception e) {
			// The same wrapping as the other constructors applies, so a failed lookup aborts
			// construction.
			throw new RTIinternalError(e.toString());
		}
	}

	/** Initializes all attributes of this object instance. */
	private void initializeAttributes()
			throws
				InvalidObjectClassHandle,
				NameNotFound,
				ObjectClassNotDefined,
				AttributeNotDefined,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		// The lookup is by attribute name within this instance's class and throws NameNotFound or
		// AttributeNotDefined if the class lacks that attribute.
		HLAprivilegeToDeleteObjectHandle =
			rtiAmbassador.getAttributeHandle(
				classHandle, "HLAprivilegeToDeleteObject");
		// The list exists only once this method has run; it is not created at the field
		// declaration, so every constructor must call this method.
		HLAobjectRootListeners = new Vector();
	}

	/* See documentation for
		{@link ObjectInstanceProxy
		   #reflectAttributeValues(AttributeHandleValueMap,byte[],OrderType,TransportationType)
			ObjectInstanceProxy.reflectAttributeValues(AttributeHandleValueMap,byte[],OrderType,TransportationType)}. */
	public void reflectAttributeValues(
			AttributeHandleValueMap theAttributes,
			byte[] theTag,
			OrderType sentOrdering,
			TransportationType theType)
			throws
				AttributeNotRecognized,
				AttributeNotSubscribed,
				FederateInternalError {
		// Nothing attribute-specific happens here; HLAprivilegeToDeleteObject updates are handled
		// entirely by the superclass.
		super.reflectAttributeValues(theAttributes, theTag, sentOrdering, theType);
	}

	/* See documentation for
		{@link ObjectInstanceProxy
		   #provideAttributeValueUpdate(AttributeHandleSet,byte[])
			ObjectInstanceProxy.provideAttributeValueUpdate(AttributeHandleSet,byte[])}. */
	public void provideAttributeValueUpdate(
			AttributeHandleSet theAttributes,
			byte[] theTag)
			throws
				AttributeNotRecognized,
				AttributeNotOwned,
				FederateInternalError {
		// The request is passed on unchanged to the superclass.
		super.provideAttributeValueUpdate(theAttributes, theTag);
	}

	/* See documentation for
		{@link ObjectInstanceProxy
		   #getAttributeValuesToFlush(AttributeHandleValueMap,boolean)
			ObjectInstanceProxy.getAttributeValuesToFlush(AttributeHandleValueMap,boolean)}. */
	protected void getAttributeValuesToFlush(
			AttributeHandleValueMap flushList,
			boolean complete)
			throws
				RTIinternalError {
		// Collecting the values to flush is left entirely to the superclass.
		super.getAttributeValuesToFlush(flushList, complete);
	}

	/* See documentation for
		{@link HLAobjectRoot#addHLAobjectRootListener(HLAobjectRootListener)}. */
	public void addHLAobjectRootListener(HLAobjectRootListener listener) {
		// Vector accepts duplicates, so adding the same listener twice stores it twice.
		HLAobjectRootListeners.add(listener);
	}

	/* See documentation for
		{@link HLAobjectRoot#removeHLAobjectRootListener(HLAobjectRootListener)}. */
	public void removeHLAobjectRootListener(HLAobjectRootListener listener) {
		// Vector.remove(Object) drops only the first equal entry, so a listener added twice stays
		// registered once.
		HLAobjectRootListeners.remove(listener);
	}

}
