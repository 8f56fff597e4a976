package unnamed;

/** Certificate extensions: a SEQUENCE of extensions, kept as read. */
public final class ExtensionList extends Asn1Object {
    public final Asn1Sequence sequence;

    public ExtensionList(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return sequence;
    }
}
