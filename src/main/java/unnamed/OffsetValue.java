package unnamed;

/**
 * Struct wrapping a short value, which is associated with an offset.
 */
public final class OffsetValue {

    /**
     * Short value, which is associated with an offset.
     */
    public short value;

    /**
     * The offset.
     */
    public final int offset;

    /**
     * Constructor.
     *
     * @param offset Offset.
     */
    public OffsetValue(int offset) {
        // Zero is accepted; only negative offsets are rejected, with an
        // ArrayIndexOutOfBoundsException.
        if (offset < 0) {
            throw new ArrayIndexOutOfBoundsException(ProofResultCodes.concatIntAndString(offset, "Illegal offset: "));
        }
        this.offset = offset;
    }

    /**
     * Prints value, not offset, and value is 0 until assigned.
     */
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
