// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

import java.util.Map;

/** A map from AttributeHandle to the attribute's encoded value (byte[]). */
public interface AttributeHandleValueMap extends Map {
}
