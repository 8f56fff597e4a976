package unnamed;

/**
 * One reported batch options record; BatchOptionsEncoder writes it field by field.
 */
public final class BatchOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public BatchOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
