package unnamed;

/**
 * A DER SEQUENCE built from a vector. bodyLength and encodedLength cache the encoded sizes;
 * -1 means not yet computed.
 */
public final class DerSequence extends Asn1Sequence {
    public final int kind;
    public int bodyLength = -1;
    public int encodedLength = -1;

    /** An empty sequence. */
    public DerSequence(int kind) {
        this.kind = kind;
    }

    public DerSequence(EncodableVector vector, int kind) {
        super(vector);
        this.kind = kind;
    }
}
