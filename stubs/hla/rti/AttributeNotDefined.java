// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class AttributeNotDefined extends RTIexception {

  public AttributeNotDefined(String message) {
    super(message);
  }
}
