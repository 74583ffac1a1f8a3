// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class FederateInternalError extends RTIexception {

  public FederateInternalError(String message) {
    super(message);
  }
}
