package unnamed;

import java.io.ByteArrayOutputStream;

/** An ASN.1 value in its final form: it writes its own DER tag, length and contents. */
public abstract class Asn1Primitive extends Asn1Object implements Asn1Element {
    @Override
    public Asn1Primitive toPrimitive() {
        return this;
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return this;
    }

    public abstract void encode(ByteArrayOutputStream out);

    /** Writes tag, DER length (short or long form) and contents. */
    public static void writeTagged(ByteArrayOutputStream out, int tag, byte[] contents) {
        out.write(tag);
        int length = contents.length;
        if (length < 128) {
            out.write(length);
        } else {
            int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        out.write(contents, 0, length);
    }
}
