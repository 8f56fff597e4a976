package unnamed;

/**
 * One reported upload stats record; UploadStatsEncoder writes it field by field.
 */
public final class UploadStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public UploadStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
