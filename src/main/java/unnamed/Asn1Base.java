package unnamed;

/** Base of ASN.1 choice types (such as Time) that stand for one of several primitive forms. */
public abstract class Asn1Base implements Asn1Encodable {
    /** The DER encoding of the chosen form. */
    public byte[] getEncoded() {
        return toPrimitive().toPrimitive().getEncoded();
    }
}
