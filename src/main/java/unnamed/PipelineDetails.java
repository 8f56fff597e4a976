package unnamed;

/**
 * One reported pipeline details record; PipelineDetailsEncoder writes it field by field.
 */
public final class PipelineDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public PipelineDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
