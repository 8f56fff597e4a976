package unnamed;

/**
 * One reported sdk details record; SdkDetailsEncoder writes it field by field.
 */
public final class SdkDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public SdkDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
