package unnamed;

/**
 * One reported pipeline options record; PipelineOptionsEncoder writes it field by field.
 */
public final class PipelineOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public PipelineOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
