// Stand-in for the RTI vendor's hla.rti API: only the members this project calls.
package hla.rti;

/** The order in which a message was delivered. */
public final class OrderType {

  public static final OrderType RECEIVE = new OrderType("RECEIVE");

  private String name;

  private OrderType(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
