package unnamed;

/** A 32-bit little-endian length field at a fixed offset of a record. */
public abstract class BooleanCompanion {
    public static int readLength(int offset, byte[] data) {
        return ByteWriter.readInt(offset, data);
    }

    public static void write(byte[] data, int offset, int value) {
        ByteWriter.putInt(data, offset, value);
    }
}
