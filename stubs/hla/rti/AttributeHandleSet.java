// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

import java.util.Set;

/** A set of AttributeHandle objects. */
public interface AttributeHandleSet extends Set {
}
