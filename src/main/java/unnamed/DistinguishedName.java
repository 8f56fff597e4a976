package unnamed;

/** A distinguished name (X.500 Name): a SEQUENCE of relative names, kept as read. */
public final class DistinguishedName extends Asn1Object {
    public final Asn1Sequence sequence;

    public DistinguishedName(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return sequence;
    }
}
