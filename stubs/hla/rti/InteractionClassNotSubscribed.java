// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionClassNotSubscribed extends RTIexception {

  public InteractionClassNotSubscribed(String message) {
    super(message);
  }
}
