// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class AttributeNotOwned extends RTIexception {

  public AttributeNotOwned(String message) {
    super(message);
  }
}
