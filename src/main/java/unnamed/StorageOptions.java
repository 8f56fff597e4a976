package unnamed;

/**
 * One reported storage options record; StorageOptionsEncoder writes it field by field.
 */
public final class StorageOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public StorageOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
