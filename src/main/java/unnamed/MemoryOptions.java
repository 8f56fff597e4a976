package unnamed;

/**
 * One reported memory options record; MemoryOptionsEncoder writes it field by field.
 */
public final class MemoryOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public MemoryOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
