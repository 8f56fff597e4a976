/*
 * Formula token node holding an int reference value and a short length, written as one type byte
 * followed by those two values; copy carries both fields over on top of the base copy constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ErrorReferenceNode extends AbstractNode {
    public int refValue;
    public short refLength;

    @Override
    public final Map getNamedFields() {
        // Exposes a single named field whose value is a SubexpressionError built with 9 and this
        // node.
        return Collections.singletonMap("lenRefSubexpression", new SubexpressionError(9, this));
    }

    @Override
    public final int getSize() {
        return 7;
    }

    @Override
    public final String getLabel() {
        return "ERR#";
    }

    @Override
    public final void writeTo(final FormulaTokenWriter output) {
        // The type byte is classOffset plus 39, e.g. 39 for offset 0 and 71 for offset 32.
        output.writeByte(this.classOffset + 39);
        output.writeInt(this.refValue);
        output.writeShort(this.refLength);
    }

    public ErrorReferenceNode() {
    }

    public ErrorReferenceNode(final AbstractNode reference) {
        super(reference);
    }

    @Override
    public final AbstractNode copy() {
        final ErrorReferenceNode errorReferenceNode = new ErrorReferenceNode(this);
        errorReferenceNode.refValue = this.refValue;
        errorReferenceNode.refLength = this.refLength;
        return errorReferenceNode;
    }
}
