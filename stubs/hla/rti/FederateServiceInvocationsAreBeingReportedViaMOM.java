// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

public class FederateServiceInvocationsAreBeingReportedViaMOM extends RTIexception {

  public FederateServiceInvocationsAreBeingReportedViaMOM(String message) {
    super(message);
  }
}
