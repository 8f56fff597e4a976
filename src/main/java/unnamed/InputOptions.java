package unnamed;

/**
 * One reported input options record; InputOptionsEncoder writes it field by field.
 */
public final class InputOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public InputOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
