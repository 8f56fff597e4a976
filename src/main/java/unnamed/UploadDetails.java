package unnamed;

/**
 * One reported upload details record; UploadDetailsEncoder writes it field by field.
 */
public final class UploadDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public UploadDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
