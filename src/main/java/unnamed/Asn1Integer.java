package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/** An ASN.1 INTEGER (tag 0x02). */
public final class Asn1Integer extends Asn1Primitive {
    public final BigInteger value;

    public Asn1Integer(BigInteger value) {
        this.value = value;
    }

    public boolean hasValue(int expected) {
        return value.equals(BigInteger.valueOf(expected));
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        writeTagged(out, 0x02, value.toByteArray());
    }
}
