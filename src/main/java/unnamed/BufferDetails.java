package unnamed;

/**
 * One reported buffer details record; BufferDetailsEncoder writes it field by field.
 */
public final class BufferDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public BufferDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
