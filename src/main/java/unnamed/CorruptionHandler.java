package unnamed;

/**
 * What a store does when its file is corrupt. Kind 0 rethrows; any other kind replaces the
 * data with the value its defaults factory gives.
 */
public final class CorruptionHandler {
    public final int kind;
    public final Object defaults;

    public CorruptionHandler(int kind) {
        this(kind, null);
    }

    public CorruptionHandler(int kind, Object defaults) {
        this.kind = kind;
        this.defaults = defaults;
    }

    /** Returns the replacement value, or rethrows when there is none. */
    public Object handleCorruption(java.io.IOException error) throws java.io.IOException {
        if (kind == 0 || defaults == null) {
            throw error;
        }
        return defaults;
    }
}
