package unnamed;

/**
 * One reported event details record; EventDetailsEncoder writes it field by field.
 */
public final class EventDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public EventDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
