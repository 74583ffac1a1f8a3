// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionClassNotRecognized extends RTIexception {

  public InteractionClassNotRecognized(String message) {
    super(message);
  }
}
