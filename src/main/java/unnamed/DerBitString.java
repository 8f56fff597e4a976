package unnamed;

import java.util.Arrays;

/**
 * A DER BIT STRING. contents holds its contents: the first octet counts the unused bits of the last
 * octet, the rest are the bits.
 */
public final class DerBitString {
    public final byte[] contents;

    public DerBitString(byte[] contents) {
        this.contents = contents;
    }

    /** The BIT STRING an element holds: one already parsed, or its DER encoding (tag 3). */
    public static DerBitString fromElement(Object element) {
        if (element instanceof DerBitString) {
            return (DerBitString) element;
        }
        if (!(element instanceof byte[])) {
            throw new IllegalArgumentException("not a BIT STRING: " + element);
        }
        byte[] der = (byte[]) element;
        if (der.length < 2 || der[0] != 0x03) {
            throw new IllegalArgumentException("not a DER BIT STRING");
        }
        int pos = 1;
        int length = der[pos++] & 0xff;
        if (length >= 0x80) {
            int count = length & 0x7f;
            if (count == 0 || count > 4) {
                throw new IllegalArgumentException("bad DER length");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (der[pos++] & 0xff);
            }
        }
        if (length < 1 || pos + length > der.length) {
            throw new IllegalArgumentException("truncated DER BIT STRING");
        }
        return new DerBitString(Arrays.copyOfRange(der, pos, pos + length));
    }
}
