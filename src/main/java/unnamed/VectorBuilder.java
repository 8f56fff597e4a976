package unnamed;

/** An EncodableVector sized for a known number of elements. */
public final class VectorBuilder extends EncodableVector {
    public VectorBuilder(int capacity) {
        super(capacity);
    }
}
