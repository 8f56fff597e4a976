package unnamed;

/**
 * One reported batch details record; BatchDetailsEncoder writes it field by field.
 */
public final class BatchDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public BatchDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
