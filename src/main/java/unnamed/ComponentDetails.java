package unnamed;

/**
 * One reported component details record; ComponentDetailsEncoder writes it field by field.
 */
public final class ComponentDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public ComponentDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
