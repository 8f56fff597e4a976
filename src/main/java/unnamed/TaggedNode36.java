/*
 * Node whose type id is always 36; it adds no state, so copy just passes this node to the copy
 * constructor.
 */
package unnamed;

public final class TaggedNode36 extends BaseNode {
    @Override
    public final byte getTypeId() {
        return 36;
    }

    public TaggedNode36() {
    }

    public TaggedNode36(final NodeTemplate shifted) {
        super(shifted);
    }

    public TaggedNode36(final FrameSource sequential) {
        super(sequential);
    }

    @Override
    public final AbstractNode copy() {
        return new TaggedNode36(this);
    }
}
