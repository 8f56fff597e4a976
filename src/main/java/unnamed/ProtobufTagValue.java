package unnamed;

/** A field property value: the protobuf tag number of one field, innermost in a Registry chain. */
public final class ProtobufTagValue {
    public final int tag;

    public ProtobufTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtobufTagValue && ((ProtobufTagValue) o).tag == tag;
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
