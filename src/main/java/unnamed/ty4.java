package unnamed;

/** A field property value: the protobuf tag number of one field, innermost in a Registry chain. */
public final class ty4 {
    public final int tag;

    public ty4(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ty4 && ((ty4) o).tag == tag;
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
