package cz.zcu.fav.kiv.jsim.proxies;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.CouldNotDiscover;
import hla.rti.FederateInternalError;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti.IllegalName;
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
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectClassNotRecognized;
import hla.rti.ObjectInstanceHandle;
import hla.rti.ObjectInstanceNameInUse;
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
import org.brivarel.xrti.utilities.ProxyAmbassadorListener;

/** A proxy ambassador for the JSim federate, i.e. a
	federate ambassador written with access to FOM specific object
	class proxies and JSim interactions.

	@see org.brivarel.xrti.utilities.ProxyAmbassador */
public class JSimProxyAmbassador
		extends
		ProxyAmbassador {

	/** The JSim interaction listeners registered with this proxy
		ambassador; they are notified of every received JSim
		interaction. */
	private Vector interactionListeners = new Vector();

	//JSim.HLAobjectRoot

	private ObjectClassHandle HLAobjectRootHandle;

	//JSim interactions

	private InteractionClassHandle JSimRequestHandle;
    /**
     * Parameter handles are resolved once in the constructor. They serve both to encode outgoing
     * values and to look up incoming values of the same interaction class.
     */
    private ParameterHandle JSimRequest_headerHandle;
    private ParameterHandle JSimRequest_dataHandle;

	private InteractionClassHandle JSimResponseHandle;
    private ParameterHandle JSimResponse_headerHandle;
    private ParameterHandle JSimResponse_dataHandle;

	private InteractionClassHandle JSimEndOfSimulationHandle;
    private ParameterHandle JSimEndOfSimulation_dataHandle;

	/** Constructs a new JSimProxyAmbassador, associating it with the
		RTIAmbassador which clients of the proxy ambassador can use
		for communication with RTI services.
		@param	rtiAmbassador	The RTIAmbassador object supporting this
								proxy ambassador and through which the
								JSim federate interacts with other federates
								in the federation. */
	public JSimProxyAmbassador(RTIambassador rtiAmbassador)
		throws
			InvalidInteractionClassHandle,
			InvalidObjectClassHandle,
			NameNotFound,
			InteractionClassNotDefined,
			FederateServiceInvocationsAreBeingReportedViaMOM,
			FederateNotExecutionMember,
			SaveInProgress,
			RestoreInProgress,
			RTIinternalError {
		super(rtiAmbassador);

		//JSim.JSimRequest
		JSimRequestHandle =
			rtiAmbassador.getInteractionClassHandle("JSimRequest");
		// Class and parameter names must match the FOM exactly. An unknown name aborts
		// construction with the RTI exception, so no ambassador is returned.
		JSimRequest_headerHandle =
			rtiAmbassador.getParameterHandle(JSimRequestHandle, "header");
		JSimRequest_dataHandle =
			rtiAmbassador.getParameterHandle(JSimRequestHandle, "data");
        // Publishing here lets the send methods be called without a further step. Subscribing lets
        // receiveInteraction get this class.
        rtiAmbassador.publishInteractionClass(JSimRequestHandle);
        rtiAmbassador.subscribeInteractionClass(JSimRequestHandle);
		//JSim.JSimResponse
		JSimResponseHandle =
			rtiAmbassador.getInteractionClassHandle("JSimResponse");
		JSimResponse_headerHandle =
			rtiAmbassador.getParameterHandle(JSimResponseHandle, "header");
		JSimResponse_dataHandle =
			rtiAmbassador.getParameterHandle(JSimResponseHandle, "data");
        rtiAmbassador.publishInteractionClass(JSimResponseHandle);
        rtiAmbassador.subscribeInteractionClass(JSimResponseHandle);
		//JSim.JSimEndOfSimulation
		JSimEndOfSimulationHandle =
			rtiAmbassador.getInteractionClassHandle("JSimEndOfSimulation");
		JSimEndOfSimulation_dataHandle =
			rtiAmbassador.getParameterHandle(JSimEndOfSimulationHandle, "data");
        rtiAmbassador.publishInteractionClass(JSimEndOfSimulationHandle);
        rtiAmbassador.subscribeInteractionClass(JSimEndOfSimulationHandle);

		//JSim.HLAobjectRoot
		HLAobjectRootHandle =
			rtiAmbassador.getObjectClassHandle("HLAobjectRoot");
	}

	/* See documentation for
		{@link ProxyAmbassador
		   #publishAndSubscribeObjectClassAttributes()
			ProxyAmbassador.publishAndSubscribeObjectClassAttributes()}. */
	public void publishAndSubscribeObjectClassAttributes()
			throws
				InvalidObjectClassHandle,
				NameNotFound,
				ObjectClassNotDefined,
				AttributeNotDefined,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {

		//JSim.HLAobjectRoot

		//Create an attributeHandleSet for all HLAobjectRoot attributes
		AttributeHandleSet attributeHandles =
			rtiAmbassador.getAttributeHandleSetFactory().create();
		attributeHandles.clear();
		// HLAprivilegeToDeleteObject is the only attribute, and the same set is used for both
		// publishing and subscribing.
		attributeHandles.add(
			rtiAmbassador.getAttributeHandle(
				HLAobjectRootHandle, "HLAprivilegeToDeleteObject"));

		//Publish attributes
		rtiAmbassador.publishObjectClassAttributes(HLAobjectRootHandle, attributeHandles);
		//Subscribe to attributes
		rtiAmbassador.subscribeObjectClassAttributes(HLAobjectRootHandle, attributeHandles);

	}

	/** Creates a new proxy for an HLAobjectRoot object instance.
		Remote access to the corresponding object instance is achieved
		through this proxy, which has {@link HLAobjectRootProxy
		HLAobjectRootProxy} as its
		type. See that class for further details of the operations
		on and object instances remote to the federate. */
	public HLAobjectRootProxy newHLAobjectRoot()
			throws
				ObjectClassNotDefined,
				ObjectClassNotPublished,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		HLAobjectRootProxy instanceProxy =
			new HLAobjectRootProxy(
				rtiAmbassador,
				HLAobjectRootHandle);
		// The proxy is entered under its instance handle only after its constructor succeeds. A
		// failing constructor leaves the map unchanged.
		objectInstanceHandleProxyMap.put(instanceProxy.getInstanceHandle(), instanceProxy);
		return(instanceProxy);
	}

	/** Creates a new proxy for an HLAobjectRoot object instance.
		Remote access to the
		corresponding object instance is achieved through this proxy, which
		has {@link HLAobjectRootProxy
		HLAobjectRootProxy} as its
		type. See that class for further details of the operations
		on and object instances remote to the federate. */
	public HLAobjectRootProxy newHLAobjectRoot(String objectName)
			throws
				ObjectClassNotDefined,
				ObjectClassNotPublished,
				IllegalName,
				ObjectInstanceNameInUse,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		HLAobjectRootProxy instanceProxy =
			new HLAobjectRootProxy(
				rtiAmbassador,
				HLAobjectRootHandle,
				objectName);
		objectInstanceHandleProxyMap.put(instanceProxy.getInstanceHandle(), instanceProxy);
		return(instanceProxy);
	}

	/** Adds the given object as a JSim interaction listener, allowing
		the listener to receive callbacks whenever JSim
		interactions occur within the federation executing
		the proxy ambassador. */
	public void addInteractionListener(JSimInteractionListener listener) {
		// Vector keeps duplicates, so a listener added twice is called twice per interaction.
		interactionListeners.add(listener);
	}

	/** Removes the given object as a JSim interaction listener, preventing
		the object from receiving further callbacks whenever JSim
		interactions occur within the federation executing
		the proxy ambassador. */
	public void removeInteractionListener(JSimInteractionListener listener) {
		interactionListeners.remove(listener);
	}

	/* See documentation for
		{@link ProxyAmbassador
		   #receiveInteraction(InteractionClassHandle,ParameterHandleValueMap,byte[],OrderType,TransportationType)
			ProxyAmbassador.receiveInteraction(InteractionClassHandle,ParameterHandleValueMap,byte[],OrderType,TransportationType)}. */
	public void receiveInteraction(
			InteractionClassHandle interactionClassHandle,
			ParameterHandleValueMap theParameters,
			byte[] theTag,
			OrderType sentOrdering,
			TransportationType theType)
			throws
				InteractionClassNotRecognized,
				InteractionParameterNotRecognized,
				InteractionClassNotSubscribed,
				FederateInternalError {
		// Only decoding IOExceptions are converted here. An exception thrown by a listener stops
		// the loop, so later listeners and super.receiveInteraction are skipped.
		try {
			//JSim.JSimRequest
			if(interactionClassHandle.equals(JSimRequestHandle)) {
				byte[] header;
				ByteArrayInputStream headerBAIS =
					new ByteArrayInputStream(
						(byte[])theParameters.get(JSimRequest_headerHandle));
				// Each parameter holds one HLAopaqueData element, as written by the matching send
				// method, and is decoded with its own fresh stream.
				header =
					new HLAEncodingInputStream(headerBAIS).readHLAopaqueData();
				byte[] data;
				ByteArrayInputStream dataBAIS =
					new ByteArrayInputStream(
						(byte[])theParameters.get(JSimRequest_dataHandle));
				data =
					new HLAEncodingInputStream(dataBAIS).readHLAopaqueData();
				JSimInteractionListener listener;
				// Vector's iterator is fail-fast, so a listener that adds or removes listeners
				// during this loop causes ConcurrentModificationException.
				Iterator i = interactionListeners.iterator();
				while(i.hasNext()) {
					listener = (JSimInteractionListener)i.next();
					listener.receiveJSimRequest(
						header, data, theTag, sentOrdering, theType);
				}
			}
			//JSim.JSimResponse
			else if(interactionClassHandle.equals(JSimResponseHandle)) {
				byte[] header;
				ByteArrayInputStream headerBAIS =
					new ByteArrayInputStream(
						(byte[])theParameters.get(JSimResponse_headerHandle));
				header =
					new HLAEncodingInputStream(headerBAIS).readHLAopaqueData();
				byte[] data;
				ByteArrayInputStream dataBAIS =
					new ByteArrayInputStream(
						(byte[])theParameters.get(JSimResponse_dataHandle));
				data =
					new HLAEncodingInputStream(dataBAIS).readHLAopaqueData();
				JSimInteractionListener listener;
				Iterator i = interactionListeners.iterator();
				while(i.hasNext()) {
					listener = (JSimInteractionListener)i.next();
					listener.receiveJSimResponse(
						header, data, theTag, sentOrdering, theType);
				}
			}
			//JSim.JSimEndOfSimulation
			else if(interactionClassHandle.equals(JSimEndOfSimulationHandle)) {
				byte[] data;
				ByteArrayInputStream dataBAIS =
					new ByteArrayInputStream(
						(byte[])theParameters.get(JSimEndOfSimulation_dataHandle));
				data =
					new HLAEncodingInputStream(dataBAIS).readHLAopaqueData();
				JSimInteractionListener listener;
				Iterator i = interactionListeners.iterator();
				while(i.hasNext()) {
					listener = (JSimInteractionListener)i.next();
					listener.receiveJSimEndOfSimulation(
						data, theTag, sentOrdering, theType);
				}
			}
		}
		catch(IOException e) {
			throw new FederateInternalError(e.toString());
		}
		// This is called for every interaction class, JSim or not, and only after all JSim
		// listeners have returned.
		super.receiveInteraction(
			interactionClassHandle, theParameters, theTag, sentOrdering, theType);
	}

	/* See documentation for
		{@link ProxyAmbassador
		   #discoverObjectInstance(ObjectInstanceHandle,ObjectClassHandle,String)
			ProxyAmbassador.discoverObjectInstance(ObjectInstanceHandle,ObjectClassHandle,String)}. */
	public void discoverObjectInstance(
			ObjectInstanceHandle instanceHandle,
			ObjectClassHandle classHandle,
			String objectName)
			throws
				CouldNotDiscover,
				ObjectClassNotRecognized,
				FederateInternalError  {
		// This stays null for any class other than HLAobjectRoot. Such instances are neither
		// mapped nor announced here, only passed to super.
		HLAobjectRootProxy instanceProxy = null;
		try {
			//JSim.HLAobjectRoot
			if(classHandle.equals(HLAobjectRootHandle)) {
				// This constructor also requests the current attribute values from the RTI, from
				// inside this callback.
				instanceProxy = new HLAobjectRootProxy(
					rtiAmbassador, instanceHandle, classHandle, objectName);
			}
		}
		catch(RTIinternalError e) {
			throw new FederateInternalError(e.toString());
		}
		if(instanceProxy != null) {
			// The map entry is made before listeners are told, so a listener can already look the
			// proxy up by its handle.
			objectInstanceHandleProxyMap.put(instanceHandle, instanceProxy);
			ProxyAmbassadorListener listener;
			Iterator i = proxyAmbassadorListeners.iterator();
			while(i.hasNext()) {
				listener = (ProxyAmbassadorListener)i.next();
				listener.objectInstanceProxyCreated(this, instanceProxy);
			}
		}
		super.discoverObjectInstance(instanceHandle, classHandle, objectName);
	}

	/** Sends a JSimRequest interaction to the federation. */
	public void sendJSimRequest(
			byte[] header,
			byte[] data,
			byte[] tag)
			throws
				InteractionClassNotPublished,
				InteractionClassNotDefined,
				InteractionParameterNotDefined,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		// Capacity 2 matches the header and data parameters.
		ParameterHandleValueMap parameters =
			rtiAmbassador.getParameterHandleValueMapFactory().create(2);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		HLAEncodingOutputStream eos = new HLAEncodingOutputStream(baos);
		try {
			eos.writeHLAopaqueData(
					header);
			// toByteArray returns a copy, so the reset below does not alter the stored header
			// bytes.
			parameters.put(
				JSimRequest_headerHandle,
				baos.toByteArray());
			baos.reset();
			// Alignment is set back to 0 along with the buffer, so data is encoded as from the
			// start of its own parameter. This matches the fresh stream that decodes it on
			// receipt.
			eos.setAlignment(0);
			eos.writeHLAopaqueData(
					data);
			parameters.put(
				JSimRequest_dataHandle,
				baos.toByteArray());
		}
		catch(IOException e) {
			// Encoding failures reach the caller as RTIinternalError with only the message text,
			// and nothing is sent.
			throw new RTIinternalError(e.toString());
		}
		rtiAmbassador.sendInteraction(JSimRequestHandle, parameters, tag);
	}

	/** Sends a JSimResponse interaction to the federation. */
	public void sendJSimResponse(
			byte[] header,
			byte[] data,
			byte[] tag)
			throws
				InteractionClassNotPublished,
				InteractionClassNotDefined,
				InteractionParameterNotDefined,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		ParameterHandleValueMap parameters =
			rtiAmbassador.getParameterHandleValueMapFactory().create(2);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		HLAEncodingOutputStream eos = new HLAEncodingOutputStream(baos);
		try {
			eos.writeHLAopaqueData(
				header);
			parameters.put(
				JSimResponse_headerHandle,
				baos.toByteArray());
			baos.reset();
			// This is the same buffer and alignment reset as in sendJSimRequest, so the data value
			// does not follow the header's bytes.
			eos.setAlignment(0);
			eos.writeHLAopaqueData(
					data);
			parameters.put(
				JSimResponse_dataHandle,
				baos.toByteArray());
		}
		catch(IOException e) {
			throw new RTIinternalError(e.toString());
		}
		rtiAmbassador.sendInteraction(JSimResponseHandle, parameters, tag);
	}

	/** Sends a JSimEndOfSimulation interaction to the federation. */
	public void sendJSimEndOfSimulation(
			byte[] data,
			byte[] tag)
			throws
				InteractionClassNotPublished,
				InteractionClassNotDefined,
				InteractionParameterNotDefined,
				FederateNotExecutionMember,
				SaveInProgress,
				RestoreInProgress,
				RTIinternalError {
		ParameterHandleValueMap parameters =
			rtiAmbassador.getParameterHandleValueMapFactory().create(1);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		HLAEncodingOutputStream eos = new HLAEncodingOutputStream(baos);
		try {
			eos.writeHLAopaqueData(
					data);
			parameters.put(
				JSimEndOfSimulation_dataHandle,
				baos.toByteArray());
		}
		catch(IOException e) {
			throw new RTIinternalError(e.toString());
		}
		rtiAmbassador.sendInteraction(JSimEndOfSimulationHandle, parameters, tag);
	}

}
