package unnamed;

/** An encoded formula: its token bytes as stored (after the 2-byte length). */
public final class FormulaExpression {
    public final byte[] tokens;

    public FormulaExpression(byte[] tokens) {
        this.tokens = tokens;
    }

    /** Length word plus tokens. */
    public int getEncodedSize() {
        return 2 + tokens.length;
    }
}
