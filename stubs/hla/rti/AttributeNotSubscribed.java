// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class AttributeNotSubscribed extends RTIexception {

  public AttributeNotSubscribed(String message) {
    super(message);
  }
}
