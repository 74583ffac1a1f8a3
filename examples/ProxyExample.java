// Runs the proxy ambassadors between two federates on the in-process stand-in
// RTI of stubs/localrti, and prints what the receiving federate gets.
//
//   java -cp target/classes examples/ProxyExample.java [header [data [label]]]

import cz.zcu.fav.kiv.jsim.proxies.JSimInteractionListener;
import cz.zcu.fav.kiv.jsim.proxies.JSimProxyAmbassador;
import hla.rti.OrderType;
import hla.rti.TransportationType;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import localrti.LocalFederation;
import localrti.LocalRTIambassador;
import org.brivarel.xrti.proxies.BootstrapInteractionListener;
import org.brivarel.xrti.proxies.BootstrapProxyAmbassador;
import org.brivarel.xrti.proxies.HLAattributeHandleValuePair;
import org.brivarel.xrti.utilities.ObjectInstanceProxy;
import org.brivarel.xrti.utilities.ProxyAmbassador;
import org.brivarel.xrti.utilities.ProxyAmbassadorListener;

/**
 * Runs two pairs of federates, one pair per federation description loaded from the classpath, and
 * prints what each receiving federate is handed. In each pair, both federates join through their
 * own LocalRTIambassador, and the two ambassadors share one LocalFederation. The sender sends its
 * interactions first, and the receiver's evokeMultipleCallbacks is called after all of them. The
 * JSim receiver uses typed listeners, while the Bootstrap receiver uses one reflective listener
 * that formats any callback through text and string.
 */
public class ProxyExample {

  public static void main(String[] args) throws Exception {
    // Missing arguments fall back to defaults; with no arguments, the header is "request 1" and
    // the data is "simulation data".
    byte[] header = (args.length > 0 ? args[0] : "request 1").getBytes(StandardCharsets.UTF_8);
    byte[] data = (args.length > 1 ? args[1] : "simulation data").getBytes(StandardCharsets.UTF_8);
    String label = args.length > 2 ? args[2] : "ready to run";
    byte[] tag = "example".getBytes(StandardCharsets.UTF_8);

    // JSim: one federate sends, the other listens
    LocalFederation jsim = new LocalFederation(ClassLoader.getSystemResource("JSim.xml"));
    LocalRTIambassador senderRti = new LocalRTIambassador(jsim);
    JSimProxyAmbassador sender = new JSimProxyAmbassador(senderRti);
    senderRti.joinFederationExecution("JSim", sender);
    LocalRTIambassador receiverRti = new LocalRTIambassador(jsim);
    JSimProxyAmbassador receiver = new JSimProxyAmbassador(receiverRti);
    receiverRti.joinFederationExecution("JSim", receiver);
    sender.publishAndSubscribeObjectClassAttributes();
    receiver.publishAndSubscribeObjectClassAttributes();

    receiver.addInteractionListener(new JSimInteractionListener() {
      public void receiveJSimRequest(byte[] header, byte[] data, byte[] tag,
          OrderType sentOrdering, TransportationType theType) {
        System.out.println("JSimRequest: header=" + string(header) + " data=" + string(data) + " tag=" + string(tag));
      }

      public void receiveJSimResponse(byte[] header, byte[] data, byte[] tag,
          OrderType sentOrdering, TransportationType theType) {
        System.out.println("JSimResponse: header=" + string(header) + " data=" + string(data) + " tag=" + string(tag));
      }

      public void receiveJSimEndOfSimulation(byte[] data, byte[] tag,
          OrderType sentOrdering, TransportationType theType) {
        System.out.println("JSimEndOfSimulation: data=" + string(data) + " tag=" + string(tag));
      }
    });
    // Prints one line for each proxy the receiving ambassador reports, giving the proxy's runtime
    // class name and instance handle.
    receiver.addProxyAmbassadorListener(new ProxyAmbassadorListener() {
      public void objectInstanceProxyCreated(ProxyAmbassador proxyAmbassador,
          ObjectInstanceProxy proxy) {
        System.out.println("discovered " + proxy.getClass().getSimpleName()
            + " instance " + proxy.getInstanceHandle());
      }
    });

    sender.sendJSimRequest(header, data, tag);
    sender.sendJSimResponse(header, data, tag);
    sender.sendJSimEndOfSimulation(data, tag);
    // The handle of the sender's own registered instance is printed here directly, while the
    // receiver only prints an instance through the listener above.
    System.out.println("registered HLAobjectRoot instance "
        + sender.newHLAobjectRoot().getInstanceHandle());
    receiverRti.evokeMultipleCallbacks();

    // Bootstrap: a listener that prints every call it gets
    LocalFederation bootstrap = new LocalFederation(ClassLoader.getSystemResource("Bootstrap.xml"));
    LocalRTIambassador bootSenderRti = new LocalRTIambassador(bootstrap);
    BootstrapProxyAmbassador bootSender = new BootstrapProxyAmbassador(bootSenderRti);
    bootSenderRti.joinFederationExecution("Bootstrap", bootSender);
    LocalRTIambassador bootReceiverRti = new LocalRTIambassador(bootstrap);
    BootstrapProxyAmbassador bootReceiver = new BootstrapProxyAmbassador(bootReceiverRti);
    bootReceiverRti.joinFederationExecution("Bootstrap", bootReceiver);
    bootReceiver.addInteractionListener((BootstrapInteractionListener) Proxy.newProxyInstance(
        BootstrapInteractionListener.class.getClassLoader(),
        new Class<?>[] {BootstrapInteractionListener.class},
        (proxy, method, values) -> {
          // Strips the "receive" prefix, so receiveHLAtimeAdvanceGrant prints as
          // "HLAtimeAdvanceGrant:".
          StringBuilder line = new StringBuilder(method.getName().substring("receive".length()) + ":");
          // Every BootstrapInteractionListener method ends with userTag, sentOrdering and theType,
          // so the loop stops three short, and values[values.length - 3] is the tag. For
          // HLAtimeAdvanceGrant, values has four entries, so only theTime is formatted here.
          for (int i = 0; i < values.length - 3; i++) {
            line.append(' ').append(text(values[i]));
          }
          System.out.println(line + " tag=" + string((byte[]) values[values.length - 3]));
          // All BootstrapInteractionListener methods return void, so null is what the handler
          // returns for them.
          return null;
        }));

    bootSender.sendHLAregisterFederationSynchronizationPoint(label, tag);
    bootSender.sendHLAannounceSynchronizationPoint(label, tag);
    // Updates instance handle 1 with a single pair that gives attribute handle 2 the data bytes.
    bootSender.sendHLAupdateAttributeValuesReliable(1,
        new HLAattributeHandleValuePair[] {new HLAattributeHandleValuePair(2, data)}, tag);
    // ByteBuffer writes big-endian by default, so this is the eight-octet IEEE 754 form of 12.5;
    // the handler prints it as a byte[] through text.
    bootSender.sendHLAtimeAdvanceGrant(ByteBuffer.allocate(8).putDouble(12.5).array(), tag);
    bootReceiverRti.evokeMultipleCallbacks();
  }

  /**
   * Decodes the bytes as UTF-8 and wraps them in double quotes.
   */
  private static String string(byte[] value) {
    return "\"" + new String(value, StandardCharsets.UTF_8) + "\"";
  }

  /**
   * Formats one callback argument: a byte[] as its numeric list, pair arrays through string, and
   * anything else through String.valueOf, so null prints as "null".
   */
  private static String text(Object value) {
    if (value instanceof byte[]) {
      return Arrays.toString((byte[]) value);
    }
    if (value instanceof HLAattributeHandleValuePair[]) {
      StringBuilder pairs = new StringBuilder();
      for (HLAattributeHandleValuePair pair : (HLAattributeHandleValuePair[]) value) {
        // Pairs are joined with no separator, so the single pair above prints as 2="simulation
        // data".
        pairs.append(pair.getAttributeHandle()).append('=').append(string(pair.getAttributeValue()));
      }
      return pairs.toString();
    }
    return String.valueOf(value);
  }
}
