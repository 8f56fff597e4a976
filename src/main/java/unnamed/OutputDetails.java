package unnamed;

/**
 * One reported output details record; OutputDetailsEncoder writes it field by field.
 */
public final class OutputDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public OutputDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
