package cz.zcu.fav.kiv.jsim.proxies;

import hla.rti.FederateInternalError;
import hla.rti.InteractionClassNotRecognized;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotRecognized;
import hla.rti.OrderType;
import hla.rti.TransportationType;

/** This interface is implemented by objects which wish to receive
	asynchronous interaction notifications from the federation. */
public interface JSimInteractionListener {

	/** Implemented to receive notification of incoming JSimRequest
		interactions. */
	public void receiveJSimRequest(
			byte[] header, byte[] data, byte[] tag, OrderType sentOrdering,
			TransportationType theType)
		throws
			InteractionClassNotRecognized,
			InteractionParameterNotRecognized,
			InteractionClassNotSubscribed,
			FederateInternalError;

	/** Implemented to receive notification of incoming JSimResponse
		interactions. */
	public void receiveJSimResponse(
			byte[] header, byte[] data, byte[] tag, OrderType sentOrdering,
			TransportationType theType)
		throws
			InteractionClassNotRecognized,
			InteractionParameterNotRecognized,
			InteractionClassNotSubscribed,
			FederateInternalError;

	/** Implemented to receive notification of the end of a simulation. */
	public void receiveJSimEndOfSimulation(
			byte[] data, byte[] tag, OrderType sentOrdering,
			TransportationType theType)
		throws
			InteractionClassNotRecognized,
			InteractionParameterNotRecognized,
			InteractionClassNotSubscribed,
			FederateInternalError;

}
