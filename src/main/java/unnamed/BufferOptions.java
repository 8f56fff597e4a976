package unnamed;

/**
 * One reported buffer options record; BufferOptionsEncoder writes it field by field.
 */
public final class BufferOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public BufferOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
