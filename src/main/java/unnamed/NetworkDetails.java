package unnamed;

/**
 * One reported network details record; NetworkDetailsEncoder writes it field by field.
 */
public final class NetworkDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public NetworkDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
