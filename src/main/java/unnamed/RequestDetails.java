package unnamed;

/**
 * One reported request details record; RequestDetailsEncoder writes it field by field.
 */
public final class RequestDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public RequestDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
