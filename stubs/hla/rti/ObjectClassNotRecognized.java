// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class ObjectClassNotRecognized extends RTIexception {

  public ObjectClassNotRecognized(String message) {
    super(message);
  }
}
