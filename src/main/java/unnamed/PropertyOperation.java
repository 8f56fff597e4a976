package unnamed;

/**
 * One property modifier in a Word grpprl: its operation code and operand. data is the whole
 * grpprl, offset where the operand starts, size the bytes the modifier takes.
 */
public abstract class PropertyOperation {
    public final byte[] data;
    public int offset;
    public int size;

    protected PropertyOperation(byte[] data) {
        this.data = data;
    }

    /** The operation number within its property type. */
    public abstract int getOperation();

    /** The operand as a number (1, 2, 3 or 4 bytes, by the modifier's operand size). */
    public abstract int getOperand();
}
