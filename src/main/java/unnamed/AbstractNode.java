package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A token of an encoded spreadsheet formula. classOffset is the token class (0 reference,
 * 0x20 value, 0x40 array) added to the token id when written. As a FrameSource its length is the
 * encoded size, all of it available.
 */
public abstract class AbstractNode implements FrameSource {
    public byte classOffset;

    public AbstractNode() {
    }

    public AbstractNode(AbstractNode other) {
        this.classOffset = other.classOffset;
    }

    public abstract AbstractNode copy();

    /** Encoded size in bytes. */
    public abstract int getSize();

    /** The token as formula text. */
    public abstract String getLabel();

    public abstract void writeTo(FormulaTokenWriter output);

    /** Named values for dumps; none by default. */
    public Map getNamedFields() {
        return Collections.EMPTY_MAP;
    }

    @Override
    public int getLength() {
        return getSize();
    }

    @Override
    public int available() {
        return getSize();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [" + getLabel() + "]";
    }
}
