package unnamed;

/** The elements of a message value being built. */
public final class ObjectList extends EncodableVector {
    public ObjectList(int capacity) {
        super(capacity);
    }
}
