// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class AttributeNotRecognized extends RTIexception {

  public AttributeNotRecognized(String message) {
    super(message);
  }
}
