package unnamed;

import java.util.Arrays;

/** A growable byte buffer that collects the data of one packet. */
public final class PacketDataBuffer {
    public byte[] data = new byte[128];
    public int length;

    public void append(byte[] source, int offset, int count) {
        if (length + count > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, length + count));
        }
        System.arraycopy(source, offset, data, length, count);
        length += count;
    }

    public void reset() {
        length = 0;
    }
}
