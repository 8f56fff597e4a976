package unnamed;

import java.util.Arrays;

/** An immutable sequence of bytes (a protobuf bytes value). */
public final class ByteSequence implements ByteChunk {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of length bytes of data from offset. */
    public static ByteSequence copyFrom(byte[] data, int offset, int length) {
        return length == 0 ? EMPTY : new ByteSequence(Arrays.copyOfRange(data, offset, offset + length));
    }

    @Override
    public int size() {
        return bytes.length;
    }

    /** Copies the first length bytes into target from index 0. */
    public void copyTo(int length, byte[] target) {
        System.arraycopy(bytes, 0, target, 0, length);
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
