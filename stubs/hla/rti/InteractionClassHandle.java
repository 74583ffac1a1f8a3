// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** An RTI-assigned handle; handles compare by equals and hashCode. */
public interface InteractionClassHandle {
}
