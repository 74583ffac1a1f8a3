// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class NameNotFound extends RTIexception {

  public NameNotFound(String message) {
    super(message);
  }
}
