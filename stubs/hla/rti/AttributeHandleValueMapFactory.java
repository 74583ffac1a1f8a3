// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public interface AttributeHandleValueMapFactory {

  AttributeHandleValueMap create(int capacity);
}
