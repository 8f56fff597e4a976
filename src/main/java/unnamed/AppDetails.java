package unnamed;

/**
 * One reported app details record; AppDetailsEncoder writes it field by field.
 */
public final class AppDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public AppDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
