/*
 * Immutable offset, length and enabled values. The two constructors take them in different
 * parameter orders, and EMPTY holds offset 0, length 0 and disabled.
 */
package unnamed;

public final class ParseOptions {
    public static final ParseOptions EMPTY = new ParseOptions(0, 0, false);
    public final boolean enabled;
    public final int length;
    public final int offset;

    public ParseOptions(int offset, int length, boolean enabled) {
        this.enabled = enabled;
        this.offset = offset;
        this.length = length;
    }

    public ParseOptions(int offset, boolean enabled, int length) {
        this.offset = offset;
        this.enabled = enabled;
        this.length = length;
    }
}
