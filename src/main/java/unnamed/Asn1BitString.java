package unnamed;

import java.io.ByteArrayOutputStream;

/** An ASN.1 BIT STRING (tag 0x03): the count of unused bits in the last byte, then the bytes. */
public final class Asn1BitString extends Asn1Primitive {
    public final byte[] bytes;
    public final int padBits;

    public Asn1BitString(byte[] bytes, int padBits) {
        this.bytes = bytes;
        this.padBits = padBits;
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        byte[] contents = new byte[bytes.length + 1];
        contents[0] = (byte) padBits;
        System.arraycopy(bytes, 0, contents, 1, bytes.length);
        writeTagged(out, 0x03, contents);
    }
}
