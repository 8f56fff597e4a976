package unnamed;

/**
 * One reported task options record; TaskOptionsEncoder writes it field by field.
 */
public final class TaskOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public TaskOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
