package unnamed;

/** Little-endian reads and writes of shorts, ints and longs in byte arrays (Office formats). */
public abstract class ByteWriter {
    public static short readShort(int offset, byte[] data) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
    }

    public static short getShort(int offset, byte[] data) {
        return readShort(offset, data);
    }

    public static int readUnsignedShort(int offset, byte[] data) {
        return readShort(offset, data) & 0xFFFF;
    }

    public static int readInt(int offset, byte[] data) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    public static int getInt(int offset, byte[] data) {
        return readInt(offset, data);
    }

    public static long readLong(int offset, byte[] data) {
        return (readInt(offset, data) & 0xFFFFFFFFL) | ((long) readInt(offset + 4, data)) << 32;
    }

    public static void putShort(byte[] data, int offset, short value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
    }

    public static void writeShort(byte[] data, int offset, short value) {
        putShort(data, offset, value);
    }

    public static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }

    public static void writeInt(byte[] data, int offset, int value) {
        putInt(data, offset, value);
    }
}
