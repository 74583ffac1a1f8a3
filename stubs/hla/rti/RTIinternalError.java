// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class RTIinternalError extends RTIexception {

  public RTIinternalError(String message) {
    super(message);
  }
}
