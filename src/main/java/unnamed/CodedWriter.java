package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Writes protocol buffer wire format through a buffer of a fixed size. Bytes reach the stream
 * when the buffer fills or on {@link #flushBuffer}.
 */
public final class CodedWriter {
    public static final Logger logger = Logger.getLogger(CodedWriter.class.getName());

    public final OutputStream out;
    public final byte[] buffer;
    public int position;

    public CodedWriter(OutputStream out, int bufferSize) {
        this.out = out;
        this.buffer = new byte[Math.max(bufferSize, 1)];
    }

    /** Writes out the buffered bytes; a stream failure is rethrown unchecked (UncheckedIOException). */
    public void flushBuffer() {
        try {
            out.write(buffer, 0, position);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        position = 0;
    }

    public void writeRawByte(int value) throws IOException {
        if (position == buffer.length) {
            flushBuffer();
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) throws IOException {
        for (byte b : value) {
            writeRawByte(b);
        }
    }

    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    public void writeFixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            writeRawByte(value >>> (8 * i));
        }
    }

    public void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >>> (8 * i)));
        }
    }

    /** Writes a length-delimited field. */
    public void writeBytes(int field, byte[] value) throws IOException {
        writeTag(field, 2);
        writeVarint(value.length);
        writeRawBytes(value);
    }

    public void writeString(int field, String value) throws IOException {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    /** Size of a varint. */
    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
