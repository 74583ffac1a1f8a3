// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** The transportation by which a message was sent. */
public final class TransportationType {

  public static final TransportationType RELIABLE = new TransportationType("RELIABLE");

  private String name;

  private TransportationType(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
