package org.brivarel.xrti.utilities;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes values in the IEEE 1516.2 HLA basic data representation: big-endian,
 * each value preceded by the zero octets that bring it to its octet boundary.
 */
public class HLAEncodingOutputStream extends FilterOutputStream {

  // The position of the next octet, from which the boundaries are counted
  private long position;

  /**
   * Constructs an HLAEncodingOutputStream writing to the given stream, at
   * alignment position 0.
   *
   * @param out - the stream the encoded octets are written to
   */
  public HLAEncodingOutputStream(OutputStream out) {

    super(out);
  }

  /**
   * Sets the alignment position of the next octet written.
   *
   * @param alignment - the new position; 0 starts a new parameter value
   */
  public void setAlignment(int alignment) {

    // Later values are aligned from this position. After setAlignment(2), writeHLAinteger32BE
    // first writes 2 zero octets.
    position = alignment;
  }

  /**
   * Writes an HLAoctet.
   *
   * @param value - the octet
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAoctet(byte value) throws IOException {

    writeBigEndian(value, 1);
  }

  /**
   * Writes an HLAboolean, as an HLAinteger32BE of 1 for true and 0 for false.
   *
   * @param value - the boolean
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAboolean(boolean value) throws IOException {

    writeHLAinteger32BE(value ? 1 : 0);
  }

  /**
   * Writes an HLAinteger32BE.
   *
   * @param value - the integer
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAinteger32BE(int value) throws IOException {

    writeBigEndian(value, 4);
  }

  /**
   * Writes an HLAinteger64BE.
   *
   * @param value - the integer
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAinteger64BE(long value) throws IOException {

    writeBigEndian(value, 8);
  }

  /**
   * Writes HLAopaqueData: an HLAinteger32BE octet count, then the octets.
   *
   * @param value - the octets
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAopaqueData(byte[] value) throws IOException {

    // The count is the number of octets. A null value throws NullPointerException before anything
    // is written.
    writeHLAinteger32BE(value.length);
    for (int i = 0; i < value.length; i++) {
      writeHLAoctet(value[i]);
    }
  }

  /**
   * Writes an HLAunicodeString: an HLAinteger32BE count of UTF-16 units,
   * then each unit as two octets.
   *
   * @param value - the string
   * @throws IOException if the underlying stream fails
   */
  public void writeHLAunicodeString(String value) throws IOException {

    writeHLAinteger32BE(value.length());
    for (int i = 0; i < value.length(); i++) {
      // Each UTF-16 unit is two octets aligned to 2, and a surrogate pair is written as two units.
      writeBigEndian(value.charAt(i), 2);
    }
  }

  /**
   * Writes the padding up to the value's boundary, then the value's
   * octets, most significant first.
   */
  private void writeBigEndian(long value, int octets) throws IOException {

    // At position 5, an 8-octet value gets 3 zero octets and starts at 8. The reader skips the
    // same padding only if both streams count from the same start.
    while (position % octets != 0) {
      writeOctet(0);
    }
    for (int shift = 8 * (octets - 1); shift >= 0; shift -= 8) {
      // write keeps the low 8 bits of each shifted value. An int widened to long carries its sign
      // into the upper bits, but only the low 32 bits are shifted out, so -2 as HLAinteger32BE is
      // FF FF FF FE.
      writeOctet((int) (value >>> shift));
    }
  }

  private void writeOctet(int octet) throws IOException {

    out.write(octet);
    // Position is counted after the write, so a failed write leaves it unchanged. Padding octets
    // are counted too.
    position++;
  }
}
