package unnamed;

/**
 * One reported input details record; InputDetailsEncoder writes it field by field.
 */
public final class InputDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public InputDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
