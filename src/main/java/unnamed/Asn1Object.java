package unnamed;

/**
 * An ASN.1 value. Structured types override toPrimitive or toAsn1Primitive (two names for the
 * same step, from two versions of the code) to build their DER form; getEncoded encodes it.
 */
public abstract class Asn1Object implements Asn1Encodable {
    @Override
    public Asn1Primitive toPrimitive() {
        return toAsn1Primitive();
    }

    public Asn1Primitive toAsn1Primitive() {
        return toPrimitive();
    }

    public byte[] getEncoded() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        toPrimitive().encode(out);
        return out.toByteArray();
    }
}
