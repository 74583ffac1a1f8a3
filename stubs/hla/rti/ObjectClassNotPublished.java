// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class ObjectClassNotPublished extends RTIexception {

  public ObjectClassNotPublished(String message) {
    super(message);
  }
}
