package org.brivarel.xrti.utilities;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads values written by HLAEncodingOutputStream in the IEEE 1516.2 HLA
 * basic data representation, skipping the padding before each value.
 */
public class HLAEncodingInputStream extends FilterInputStream {

  // The position of the next octet, from which the boundaries are counted
  private long position;

  /**
   * Constructs an HLAEncodingInputStream reading from the given stream,
   * whose first octet is at alignment position 0.
   *
   * @param in - the stream the encoded octets are read from
   */
  public HLAEncodingInputStream(InputStream in) {

    // position starts at 0, so the first octet of the underlying stream must start an encoding
    // written from alignment 0.
    super(in);
  }

  /**
   * Reads an HLAoctet.
   *
   * @return the octet
   * @throws IOException if the data runs out (EOFException) or the
   *   underlying stream fails
   */
  public byte readHLAoctet() throws IOException {

    // A one-octet value is never padded, since every position is a multiple of 1.
    return (byte) readBigEndian(1);
  }

  /**
   * Reads an HLAboolean: an HLAinteger32BE, true unless 0.
   *
   * @return the boolean
   * @throws IOException if the data runs out or the underlying stream fails
   */
  public boolean readHLAboolean() throws IOException {

    // Any nonzero value reads as true, although the writer only ever writes 1.
    return readHLAinteger32BE() != 0;
  }

  /**
   * Reads an HLAinteger32BE.
   *
   * @return the integer
   * @throws IOException if the data runs out or the underlying stream fails
   */
  public int readHLAinteger32BE() throws IOException {

    // The cast keeps the low 32 bits with their sign, so octets FF FF FF FE read as -2.
    return (int) readBigEndian(4);
  }

  /**
   * Reads an HLAinteger64BE.
   *
   * @return the integer
   * @throws IOException if the data runs out or the underlying stream fails
   */
  public long readHLAinteger64BE() throws IOException {

    return readBigEndian(8);
  }

  /**
   * Reads HLAopaqueData: an HLAinteger32BE octet count, then the octets.
   *
   * @return the octets
   * @throws IOException if the data runs out or the underlying stream fails
   */
  public byte[] readHLAopaqueData() throws IOException {

    // A negative count reads nothing and gives an empty array. A count beyond the data ends in
    // EOFException.
    int length = readHLAinteger32BE();
    ByteArrayOutputStream value = new ByteArrayOutputStream();
    for (int i = 0; i < length; i++) {
      value.write(readHLAoctet());
    }
    return value.toByteArray();
  }

  /**
   * Reads an HLAunicodeString: an HLAinteger32BE count of UTF-16 units, then
   * each unit as two octets.
   *
   * @return the string
   * @throws IOException if the data runs out or the underlying stream fails
   */
  public String readHLAunicodeString() throws IOException {

    int length = readHLAinteger32BE();
    StringBuffer value = new StringBuffer();
    for (int i = 0; i < length; i++) {
      // Each unit is aligned to 2. The count is of UTF-16 units, so a surrogate pair counts as 2.
      value.append((char) readBigEndian(2));
    }
    return value.toString();
  }

  /**
   * Skips the padding up to the value's boundary, then reads the value's
   * octets, most significant first.
   */
  private long readBigEndian(int octets) throws IOException {

    // Padding is skipped without checking its value. At position 5, an 8-octet value skips 3
    // octets and starts at 8.
    while (position % octets != 0) {
      readOctet();
    }
    long value = 0;
    for (int i = 0; i < octets; i++) {
      // readOctet returns 0 to 255, so the OR never spreads a sign bit.
      value = (value << 8) | readOctet();
    }
    return value;
  }

  private int readOctet() throws IOException {

    int octet = in.read();
    if (octet < 0) {
      // position is not advanced for the missing octet, so the message names the first octet that
      // was absent.
      throw new EOFException("the encoded data ends at octet " + position);
    }
    position++;
    return octet;
  }
}
