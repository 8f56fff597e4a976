package unnamed;

import java.util.Arrays;

/**
 * Growable buffer to which byte ranges can be appended.
 */
public final class NalUnitWriter {
  public static final byte[] START_CODE = {0, 0, 1};

  public boolean enabled;
  public byte[] buffer;
  public int writeOffset;
  public int nalStart;
  public int nalType;

  /**
   * Append data to the end of the buffer.
   *
   * @param dataSource An array containing the data to append.
   * @param offset The offset of the data to append.
   * @param limit The limit (exclusive) of the data to append.
   */
  public final void appendBytes(byte[] dataSource, int offset, int limit) {
    // While disabled, appended data is dropped.
    if (!this.enabled) {
      return;
    }

    // limit must not be below offset, or arraycopy throws. buffer must be set before the first
    // append.
    int writeLength = limit - offset;

    int oldLength = this.buffer.length;
    int requiredLength = this.writeOffset + writeLength;
    // Grows to twice the needed size to spread out copies. A 10-byte buffer at offset 8, given 5
    // bytes, grows to 26.
    if (oldLength < requiredLength) {
      this.buffer = Arrays.copyOf(this.buffer, requiredLength * 2);
    }

    System.arraycopy(dataSource, offset, this.buffer, this.writeOffset, writeLength);

    this.writeOffset += writeLength;
  }
}
