package unnamed;

/** A one-byte formula token identified by its tag; copies are made with copyMessage. */
public abstract class TypedMessageBase extends AbstractNode {
    public TypedMessageBase() {
    }

    /** Takes the token class from an options token. */
    public TypedMessageBase(Options options) {
        classOffset = options.classOffset;
    }

    /** Copies the token class of a token read from a byte source. */
    public TypedMessageBase(FrameSource source) {
        if (source instanceof AbstractNode) {
            classOffset = ((AbstractNode) source).classOffset;
        }
    }

    public abstract byte getTag();

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getLabel() {
        return "#" + getTag();
    }

    @Override
    public void writeTo(FormulaTokenWriter output) {
        output.writeByte(getTag() + classOffset);
    }

    public abstract AbstractNode copyMessage();

    @Override
    public AbstractNode copy() {
        return copyMessage();
    }
}
