package unnamed;

/**
 * One reported response options record; ResponseOptionsEncoder writes it field by field.
 */
public final class ResponseOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public ResponseOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
