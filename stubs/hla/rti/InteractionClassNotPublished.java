// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionClassNotPublished extends RTIexception {

  public InteractionClassNotPublished(String message) {
    super(message);
  }
}
