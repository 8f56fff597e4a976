package unnamed;

/**
 * One reported cache details record; CacheDetailsEncoder writes it field by field.
 */
public final class CacheDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public CacheDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
