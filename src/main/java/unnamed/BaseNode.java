package unnamed;

/** A one-byte formula token identified only by its type id (such as 36, a cell reference class). */
public abstract class BaseNode extends NodeTemplate {
    public BaseNode() {
    }

    public BaseNode(NodeTemplate template) {
        super(template);
    }

    /** Copies the token class of a token read from a byte source. */
    public BaseNode(FrameSource source) {
        if (source instanceof AbstractNode) {
            classOffset = ((AbstractNode) source).classOffset;
        }
    }

    public abstract byte getTypeId();

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getLabel() {
        return "#" + getTypeId();
    }

    @Override
    public void writeTo(FormulaTokenWriter output) {
        output.writeByte(getTypeId() + classOffset);
    }
}
