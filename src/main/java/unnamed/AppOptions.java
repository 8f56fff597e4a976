package unnamed;

/**
 * One reported app options record; AppOptionsEncoder writes it field by field.
 */
public final class AppOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public AppOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
