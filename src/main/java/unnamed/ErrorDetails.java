package unnamed;

/**
 * One reported error details record; ErrorDetailsEncoder writes it field by field.
 */
public final class ErrorDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public ErrorDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
