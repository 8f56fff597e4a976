package unnamed;

/** Writes little-endian values. */
public interface LittleEndianOutput {
    void write(byte[] data);

    void write(byte[] data, int offset, int length);

    void writeByte(int value);

    void writeShort(int value);

    void writeInt(int value);
}
