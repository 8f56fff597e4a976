package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes protobuf wire format (tags, varints, fixed-width values, bytes) to a stream. */
public final class WireWriter {
    private final OutputStream out;

    public WireWriter(OutputStream out) {
        this.out = out;
    }

    public static int varint32Size(int value) {
        return WireSizes.varintSize(value);
    }

    public static int varint64Size(Long value) {
        return ProtoWriter.computeUInt64Size(value);
    }

    private void raw(int b) throws WireWriteException {
        try {
            out.write(b);
        } catch (IOException e) {
            throw new WireWriteException(e);
        }
    }

    public void writeVarint32NoTag(int value) throws WireWriteException {
        while ((value & ~0x7F) != 0) {
            raw((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        raw(value);
    }

    public void writeVarint64NoTag(long value) throws WireWriteException {
        while ((value & ~0x7FL) != 0) {
            raw((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        raw((int) value);
    }

    public void writeTag(int fieldNumber, int wireType) throws WireWriteException {
        writeVarint32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeVarint64(long value, int fieldNumber) throws WireWriteException {
        writeTag(fieldNumber, 0);
        writeVarint64NoTag(value);
    }

    public void writeFixed64(long value, int fieldNumber) throws WireWriteException {
        writeTag(fieldNumber, 1);
        for (int i = 0; i < 8; i++) {
            raw((int) (value >> (8 * i)) & 0xFF);
        }
    }

    public void writeFixed32(int fieldNumber, int value) throws WireWriteException {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            raw((value >> (8 * i)) & 0xFF);
        }
    }

    /** The length varint, then the bytes. */
    public void writeBytesNoTag(ByteSequence bytes) throws WireWriteException {
        writeVarint32NoTag(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            raw(bytes.byteAt(i) & 0xFF);
        }
    }
}
