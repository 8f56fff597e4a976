package unnamed;

/**
 * One reported download details record; DownloadDetailsEncoder writes it field by field.
 */
public final class DownloadDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public DownloadDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
