// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** The base of all checked exceptions thrown by RTI services and callbacks. */
public class RTIexception extends Exception {

  public RTIexception(String message) {
    super(message);
  }
}
