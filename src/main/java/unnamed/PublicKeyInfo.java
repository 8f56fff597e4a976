package unnamed;

/** A subject public key info: algorithm identifier and key bits (SEQUENCE). */
public final class PublicKeyInfo extends Asn1Object {
    public final Asn1Sequence sequence;

    public PublicKeyInfo(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return sequence;
    }
}
