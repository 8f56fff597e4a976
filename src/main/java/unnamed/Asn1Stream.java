package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads DER-encoded values one after another. Sequences, integers, bit strings, times and
 * context tags get their own classes; other tags are kept raw as Primitive.
 */
public final class Asn1Stream {
    public final byte[] data;
    public int position;

    public Asn1Stream(byte[] data) {
        this.data = data;
    }

    /** The next value, or null at the end of the data. */
    public Asn1Object readObject() throws IOException {
        if (position >= data.length) {
            return null;
        }
        int tag = data[position++] & 0xFF;
        if ((tag & 0x1F) == 0x1F) {
            throw new IOException("High tag numbers are not supported");
        }
        int length = readLength();
        if (length < 0 || length > data.length - position) {
            throw new IOException("corrupted stream - out of bounds length found: " + length);
        }
        byte[] contents = Arrays.copyOfRange(data, position, position + length);
        position += length;
        switch (tag) {
            case 0x02:
                return new Asn1Integer(new BigInteger(contents));
            case 0x03:
                if (contents.length == 0) {
                    throw new IOException("Bit string without its pad byte");
                }
                return new Asn1BitString(Arrays.copyOfRange(contents, 1, contents.length), contents[0]);
            case 0x17:
                return new Asn1UtcTime(new String(contents, StandardCharsets.US_ASCII));
            case 0x18:
                return new Asn1GeneralizedTime(new String(contents, StandardCharsets.US_ASCII));
            case 0x30: {
                Asn1Stream inner = new Asn1Stream(contents);
                VectorBuilder vector = new VectorBuilder(4);
                for (Asn1Object element = inner.readObject(); element != null; element = inner.readObject()) {
                    vector.add(element);
                }
                return new DerSequence(vector, 0);
            }
            default:
                if ((tag & 0xE0) == 0xA0) {
                    Asn1Object inner = new Asn1Stream(contents).readObject();
                    return new TaggedObject(true, tag & 0x1F, inner == null ? new DerSequence(0) : inner, 0);
                }
                return new Primitive(tag, contents);
        }
    }

    private int readLength() throws IOException {
        if (position >= data.length) {
            throw new IOException("EOF found when length expected");
        }
        int first = data[position++] & 0xFF;
        if (first < 0x80) {
            return first;
        }
        int bytes = first & 0x7F;
        if (bytes == 0 || bytes > 4 || position + bytes > data.length) {
            throw new IOException("invalid long form definite-length");
        }
        int length = 0;
        for (int i = 0; i < bytes; i++) {
            length = (length << 8) | (data[position++] & 0xFF);
        }
        return length;
    }
}
