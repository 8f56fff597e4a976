package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A context-specific tagged value [tagNumber]. Explicit tagging wraps the whole encoding of the
 * value; implicit tagging replaces the value's own tag.
 */
public final class TaggedObject extends Asn1Primitive {
    public final boolean explicit;
    public final int tagNumber;
    public final Asn1Encodable value;
    public final int kind;

    public TaggedObject(boolean explicit, int tagNumber, Asn1Encodable value, int kind) {
        this.explicit = explicit;
        this.tagNumber = tagNumber;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        value.toPrimitive().toPrimitive().encode(inner);
        byte[] encoded = inner.toByteArray();
        if (explicit) {
            writeTagged(out, 0xA0 | tagNumber, encoded);
            return;
        }
        // Implicit: keep the constructed bit of the inner tag, skip its tag and length bytes.
        int lengthByte = encoded[1] & 0xFF;
        int header = 2 + (lengthByte >= 0x80 ? lengthByte & 0x7F : 0);
        byte[] contents = java.util.Arrays.copyOfRange(encoded, header, encoded.length);
        writeTagged(out, 0x80 | (encoded[0] & 0x20) | tagNumber, contents);
    }
}
