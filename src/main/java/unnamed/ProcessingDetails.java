package unnamed;

/**
 * One reported processing details record; ProcessingDetailsEncoder writes it field by field.
 */
public final class ProcessingDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public ProcessingDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
