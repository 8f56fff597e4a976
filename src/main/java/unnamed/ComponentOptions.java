package unnamed;

/**
 * One reported component options record; ComponentOptionsEncoder writes it field by field.
 */
public final class ComponentOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public ComponentOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
