package unnamed;

/**
 * One reported media details record; MediaDetailsEncoder writes it field by field.
 */
public final class MediaDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public MediaDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
