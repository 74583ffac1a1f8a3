// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class IllegalName extends RTIexception {

  public IllegalName(String message) {
    super(message);
  }
}
