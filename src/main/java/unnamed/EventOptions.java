package unnamed;

/**
 * One reported event options record; EventOptionsEncoder writes it field by field.
 */
public final class EventOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public EventOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
