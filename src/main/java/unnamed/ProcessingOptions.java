package unnamed;

/**
 * One reported processing options record; ProcessingOptionsEncoder writes it field by field.
 */
public final class ProcessingOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public ProcessingOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
