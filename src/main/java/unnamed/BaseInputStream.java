package unnamed;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** An input stream that can fill a buffer completely; running out early is an error. */
public abstract class BaseInputStream extends FilterInputStream {
    protected BaseInputStream(InputStream in) {
        super(in);
    }

    /** Reads exactly len bytes into data at off. */
    public void readFully(byte[] data, int off, int len) {
        try {
            int done = 0;
            while (done < len) {
                int read = read(data, off + done, len - done);
                if (read < 0) {
                    throw new EOFException("Unexpected end of stream after " + done + " of " + len + " bytes");
                }
                done += read;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 32-bit little-endian value. */
    public int readInt() {
        byte[] bytes = new byte[4];
        readFully(bytes, 0, 4);
        return ByteWriter.readInt(0, bytes);
    }

    /** A 64-bit little-endian value. */
    public long readLong() {
        byte[] bytes = new byte[8];
        readFully(bytes, 0, 8);
        return ByteWriter.readLong(0, bytes);
    }

    /** A 16-bit little-endian value, unsigned. */
    public int nextUnsignedShort() {
        byte[] bytes = new byte[2];
        readFully(bytes, 0, 2);
        return ByteWriter.readUnsignedShort(0, bytes);
    }

    /** One byte, unsigned. */
    public int nextUnsignedByte() {
        byte[] bytes = new byte[1];
        readFully(bytes, 0, 1);
        return bytes[0] & 0xFF;
    }

    /** Same as readFully. */
    public void readBytes(byte[] data, int off, int len) {
        readFully(data, off, len);
    }
}
