// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionParameterNotRecognized extends RTIexception {

  public InteractionParameterNotRecognized(String message) {
    super(message);
  }
}
