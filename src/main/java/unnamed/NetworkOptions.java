package unnamed;

/**
 * One reported network options record; NetworkOptionsEncoder writes it field by field.
 */
public final class NetworkOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public NetworkOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
