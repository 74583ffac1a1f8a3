// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class SaveInProgress extends RTIexception {

  public SaveInProgress(String message) {
    super(message);
  }
}
