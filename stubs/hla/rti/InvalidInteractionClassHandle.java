// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InvalidInteractionClassHandle extends RTIexception {

  public InvalidInteractionClassHandle(String message) {
    super(message);
  }
}
