// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InvalidObjectClassHandle extends RTIexception {

  public InvalidObjectClassHandle(String message) {
    super(message);
  }
}
