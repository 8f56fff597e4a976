package unnamed;

/** Little-endian reads of typed values from a record stream. */
public interface DataReader {
    int available();

    void readRaw(byte[] data, int offset, int length);

    double readDouble();

    void readFully(byte[] buffer);

    void readFully(byte[] buffer, int offset, int length);

    int readInt();

    long readLong();

    short readShort();

    int readUnsignedShort();

    byte readByte();

    int readUnsignedByte();
}
