package unnamed;

/**
 * One reported response details record; ResponseDetailsEncoder writes it field by field.
 */
public final class ResponseDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public ResponseDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
