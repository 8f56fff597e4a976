package unnamed;

/** Reads big-endian values from a byte array, moving a position forward as it goes. */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    /** The next two bytes as an unsigned big-endian value; fewer than two left throws. */
    public int readUnsignedShort() {
        if (position + 2 > data.length) {
            throw new IndexOutOfBoundsException("Need 2 bytes at " + position + ", have " + data.length);
        }
        int value = (data[position] & 0xFF) << 8 | (data[position + 1] & 0xFF);
        position += 2;
        return value;
    }
}
