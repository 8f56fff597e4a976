package unnamed;

/** A field property value: the protobuf tag number of one field, innermost in a Registry chain. */
public final class c15 {
    public final int tag;

    public c15(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c15 && ((c15) o).tag == tag;
    }

    @Override
    public int hashCode() {
        return tag;
    }

    @Override
    public String toString() {
        return "@Protobuf(tag=" + tag + ")";
    }
}
