package org.brivarel.xrti.proxies;

import java.io.IOException;

import org.brivarel.xrti.utilities.HLAEncodingInputStream;
import org.brivarel.xrti.utilities.HLAEncodingOutputStream;

/**
 * An attribute handle with its encoded value, as carried by the
 * HLAupdateAttributeValues bootstrap interactions.
 */
public class HLAattributeHandleValuePair {

  private long attributeHandle;

  private byte[] attributeValue;

  /**
   * Constructs an HLAattributeHandleValuePair.
   *
   * @param attributeHandle - the attribute handle
   * @param attributeValue - the encoded attribute value
   */
  public HLAattributeHandleValuePair(long attributeHandle,
      byte[] attributeValue) {

    this.attributeHandle = attributeHandle;
    // The array is kept as passed, not copied. Later changes by the caller show in the pair and in
    // what encode writes.
    this.attributeValue = attributeValue;
  }

  public long getAttributeHandle() {

    return attributeHandle;
  }

  public byte[] getAttributeValue() {

    return attributeValue;
  }

  /**
   * Writes this pair: the handle as an HLAinteger64BE, then the value as
   * HLAopaqueData.
   *
   * @param out - the stream to write to
   * @throws IOException if the stream fails
   */
  public void encode(HLAEncodingOutputStream out) throws IOException {

    // The handle is written first, then the value, and decode reads them in the same order. The
    // 8-octet handle may be preceded by up to 7 padding octets, depending on the stream's
    // position.
    out.writeHLAinteger64BE(attributeHandle);
    out.writeHLAopaqueData(attributeValue);
  }

  /**
   * Reads a pair written by encode.
   *
   * @param in - the stream to read from
   * @return the pair
   * @throws IOException if the data runs out or the stream fails
   */
  public static HLAattributeHandleValuePair decode(HLAEncodingInputStream in)
      throws IOException {

    // Reading into a local makes the handle be read before the value.
    long attributeHandle = in.readHLAinteger64BE();
    return new HLAattributeHandleValuePair(attributeHandle,
        in.readHLAopaqueData());
  }
}
