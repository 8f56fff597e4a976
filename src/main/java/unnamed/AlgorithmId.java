package unnamed;

/** An algorithm identifier: the algorithm's OID and optional parameters (SEQUENCE). */
public final class AlgorithmId extends Asn1Object {
    public final Asn1Sequence sequence;

    public AlgorithmId(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return sequence;
    }
}
