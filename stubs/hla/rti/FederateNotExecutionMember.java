// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class FederateNotExecutionMember extends RTIexception {

  public FederateNotExecutionMember(String message) {
    super(message);
  }
}
