package unnamed;

/** A SEQUENCE (tag 0x30) whose contents are the vector's elements encoded once, at creation. */
public final class EncodedSequence extends Primitive {
    public final int kind;
    public int cachedLength = -1;

    public EncodedSequence(EncodableVector vector, int kind) {
        super(0x30, vector.encodeAll());
        this.kind = kind;
    }
}
