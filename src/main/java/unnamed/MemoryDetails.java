package unnamed;

/**
 * One reported memory details record; MemoryDetailsEncoder writes it field by field.
 */
public final class MemoryDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public MemoryDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
