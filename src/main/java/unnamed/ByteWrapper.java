package unnamed;

import java.io.ByteArrayOutputStream;

/** An ASN.1 OCTET STRING (tag 0x04); null bytes encode as empty. */
public final class ByteWrapper extends Asn1Primitive {
    public final byte[] bytes;

    public ByteWrapper(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        writeTagged(out, 0x04, bytes);
    }
}
