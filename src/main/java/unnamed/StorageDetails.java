package unnamed;

/**
 * One reported storage details record; StorageDetailsEncoder writes it field by field.
 */
public final class StorageDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public StorageDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
