package org.brivarel.xrti.utilities;

/**
 * This interface is implemented by objects which wish to be told of the
 * object instance proxies a proxy ambassador creates for discovered
 * object instances.
 */
public interface ProxyAmbassadorListener {

  /**
   * Called after a proxy ambassador has created and mapped the proxy of a
   * discovered object instance.
   *
   * @param proxyAmbassador - the proxy ambassador that created the proxy
   * @param objectInstanceProxy - the new proxy
   */
  public void objectInstanceProxyCreated(ProxyAmbassador proxyAmbassador,
      ObjectInstanceProxy objectInstanceProxy);
}
