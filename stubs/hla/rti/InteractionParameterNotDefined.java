// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class InteractionParameterNotDefined extends RTIexception {

  public InteractionParameterNotDefined(String message) {
    super(message);
  }
}
