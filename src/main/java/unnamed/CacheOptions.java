package unnamed;

/**
 * One reported cache options record; CacheOptionsEncoder writes it field by field.
 */
public final class CacheOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public CacheOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
