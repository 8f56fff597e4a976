/*
 * Text piece whose content is a StringBuilder: its character count is the builder's length, its
 * byte count is two bytes per character (5 chars give 10 bytes), and it reports no leading bytes.
 */
package unnamed;

public final class SingletonTextPiece
extends TextPieceBase {
    public SingletonTextPiece(int n, int n2, byte[] byArray, TextContext textContext) {
        super(n, n2, byArray, textContext);
    }

    @Override
    public final int charCount() {
        return ((StringBuilder)this.content).length();
    }

    @Override
    public final int leadingBytes() {
        return 0;
    }

    @Override
    public final int byteCount() {
        return ((StringBuilder)this.content).length() * 2;
    }

    @Override
    public final String toString() {
        return "SinglentonTextPiece (" + ((StringBuilder)this.content).length() + " chars)";
    }
}
