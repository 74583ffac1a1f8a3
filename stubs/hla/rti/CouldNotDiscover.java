// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class CouldNotDiscover extends RTIexception {

  public CouldNotDiscover(String message) {
    super(message);
  }
}
