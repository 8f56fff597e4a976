package unnamed;

/**
 * One reported sdk options record; SdkOptionsEncoder writes it field by field.
 */
public final class SdkOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public SdkOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
