package unnamed;

/**
 * One reported session details record; SessionDetailsEncoder writes it field by field.
 */
public final class SessionDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public SessionDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
