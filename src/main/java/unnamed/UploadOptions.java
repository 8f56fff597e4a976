package unnamed;

/**
 * One reported upload options record; UploadOptionsEncoder writes it field by field.
 */
public final class UploadOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public UploadOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
