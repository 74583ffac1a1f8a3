// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class ObjectInstanceNameInUse extends RTIexception {

  public ObjectInstanceNameInUse(String message) {
    super(message);
  }
}
