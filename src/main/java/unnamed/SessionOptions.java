package unnamed;

/**
 * One reported session options record; SessionOptionsEncoder writes it field by field.
 */
public final class SessionOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public SessionOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
