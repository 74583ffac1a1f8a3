// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class RestoreInProgress extends RTIexception {

  public RestoreInProgress(String message) {
    super(message);
  }
}
