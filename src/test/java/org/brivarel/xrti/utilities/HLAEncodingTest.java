/*
 * Tests HLAEncodingOutputStream and HLAEncodingInputStream as a pair. Values are written into an
 * in-memory buffer, checked octet by octet, and read back through in(). The tests cover alignment
 * padding, big-endian order, Unicode strings, opaque data and truncated input.
 */
package org.brivarel.xrti.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class HLAEncodingTest {

  private ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private HLAEncodingOutputStream out = new HLAEncodingOutputStream(bytes);

  /**
   * Each call reads a snapshot of the octets written so far.
   */
  private HLAEncodingInputStream in() {
    return new HLAEncodingInputStream(new ByteArrayInputStream(bytes.toByteArray()));
  }

  @Test
  public void valuesArePaddedToTheirBoundaryBigEndian() throws IOException {
    // Trace: octet 7 sits at offset 0, and three zeros pad to 4 for 1, 2, 3, 4. The boolean takes
    // the 32-bit 1 at 8 to 11. Four zeros then pad to offset 16 for the eight octets of -2, making
    // 24 in all.
    out.writeHLAoctet((byte) 7);
    out.writeHLAinteger32BE(0x01020304);
    out.writeHLAboolean(true);
    out.writeHLAinteger64BE(-2L);
    assertArrayEquals(new byte[] {7, 0, 0, 0, 1, 2, 3, 4, 0, 0, 0, 1,
        0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -2}, bytes.toByteArray());

    HLAEncodingInputStream in = in();
    assertEquals(7, in.readHLAoctet());
    assertEquals(0x01020304, in.readHLAinteger32BE());
    assertEquals(true, in.readHLAboolean());
    assertEquals(-2L, in.readHLAinteger64BE());
  }

  @Test
  public void setAlignmentZeroStartsANewParameter() throws IOException {
    out.writeHLAoctet((byte) 1);
    // The written octet is cleared, and setAlignment(0) puts the writer back at offset zero. The
    // 64-bit value then takes exactly eight octets with no padding before it.
    bytes.reset();
    out.setAlignment(0);
    out.writeHLAinteger64BE(5);
    assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 5}, bytes.toByteArray());
  }

  @Test
  public void unicodeStringAndOpaqueDataRoundTrip() throws IOException {
    // A string is written as a 32-bit character count, here 7, followed by two big-endian octets
    // per UTF-16 character.
    out.writeHLAunicodeString("sync \u00e9\u20ac");
    out.writeHLAopaqueData(new byte[] {-1, 0, 42});
    out.writeHLAunicodeString("");
    byte[] encoded = bytes.toByteArray();
    assertArrayEquals(new byte[] {0, 0, 0, 7, 0, 's', 0, 'y'},
        Arrays.copyOf(encoded, 8));
    // 4 + 7 * 2 = 18 octets, padded to 20 before the opaque data's count
    assertEquals(0, encoded[18]);
    // The opaque data's count fills offsets 20 to 23, so its last octet is the length, 3.
    assertEquals(3, encoded[23]);

    HLAEncodingInputStream in = in();
    assertEquals("sync \u00e9\u20ac", in.readHLAunicodeString());
    assertArrayEquals(new byte[] {-1, 0, 42}, in.readHLAopaqueData());
    assertEquals("", in.readHLAunicodeString());
  }

  @Test
  public void truncatedInputEndsInAnIOException() throws IOException {
    out.writeHLAopaqueData(new byte[] {1, 2, 3});
    byte[] encoded = bytes.toByteArray();
    bytes.reset();
    // All but the last octet are kept, so the count promises three octets where two remain, and
    // reading must throw rather than return a short array.
    bytes.write(encoded, 0, encoded.length - 1);
    try {
      in().readHLAopaqueData();
      fail("truncated opaque data was read");
    } catch (IOException expected) {
    }
  }
}
