/*
 * Logs calls made through an interface and can pass them on. as() builds a java.lang.reflect.Proxy
 * whose every call lands in invoke. invoke appends the method name and the text of each argument
 * to calls, then forwards the call to the target when there is one. The tests use it to check the
 * exact order and arguments of callbacks.
 */
package org.brivarel.xrti.proxies;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records each call made through an interface as a line of text, then hands it on to a target if one is given. */
public class Recorder implements InvocationHandler {

  /**
   * The list is in call order and shared by every proxy made from this recorder.
   */
  public final List<String> calls = new ArrayList<String>();
  private final Object target;

  public Recorder(Object target) {
    this.target = target;
  }

  /** An implementation of the interface whose calls this recorder records. */
  @SuppressWarnings("unchecked")
  public <T> T as(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    StringBuilder call = new StringBuilder(method.getName());
    // Reflection passes null args for a method with no parameters, so such a call logs only its
    // name, such as "receiveHLAcontinue".
    for (Object arg : args == null ? new Object[0] : args) {
      call.append(' ').append(text(arg));
    }
    calls.add(call.toString());
    try {
      // With no target, null is returned, which suits the void callbacks that are recorded here.
      return target == null ? null : method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // The target's own exception is unwrapped so that callers see a declared RTI exception
      // rather than the reflection wrapper.
      throw e.getCause();
    }
  }

  /**
   * Arrays print through Arrays.toString, and pairs print as handle=value with no separator, as in
   * "1099511627776=[1, 2, 3]-5=[]". Anything else goes through String.valueOf, so null prints as
   * "null".
   */
  private static String text(Object value) {
    if (value instanceof byte[]) {
      return Arrays.toString((byte[]) value);
    }
    if (value instanceof long[]) {
      return Arrays.toString((long[]) value);
    }
    if (value instanceof HLAattributeHandleValuePair[]) {
      StringBuilder pairs = new StringBuilder();
      for (HLAattributeHandleValuePair pair : (HLAattributeHandleValuePair[]) value) {
        pairs.append(pair.getAttributeHandle()).append('=').append(text(pair.getAttributeValue()));
      }
      return pairs.toString();
    }
    return String.valueOf(value);
  }
}
