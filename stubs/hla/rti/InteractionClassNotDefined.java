// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionClassNotDefined extends RTIexception {

  public InteractionClassNotDefined(String message) {
    super(message);
  }
}
