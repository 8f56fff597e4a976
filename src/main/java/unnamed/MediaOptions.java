package unnamed;

/**
 * One reported media options record; MediaOptionsEncoder writes it field by field.
 */
public final class MediaOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public MediaOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
