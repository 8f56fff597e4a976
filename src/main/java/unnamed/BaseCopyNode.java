package unnamed;

/** A one-byte formula token identified by its type code. */
public abstract class BaseCopyNode extends AbstractNode {
    public BaseCopyNode() {
    }

    /** Takes the token class from an options token. */
    public BaseCopyNode(Options options) {
        classOffset = options.classOffset;
    }

    /** Copies the token class of a token read from a byte source. */
    public BaseCopyNode(FrameSource source) {
        if (source instanceof AbstractNode) {
            classOffset = ((AbstractNode) source).classOffset;
        }
    }

    public abstract byte getTypeCode();

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getLabel() {
        return "#" + getTypeCode();
    }

    @Override
    public void writeTo(FormulaTokenWriter output) {
        output.writeByte(getTypeCode() + classOffset);
    }
}
