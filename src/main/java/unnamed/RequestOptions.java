package unnamed;

/**
 * One reported request options record; RequestOptionsEncoder writes it field by field.
 */
public final class RequestOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public RequestOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
