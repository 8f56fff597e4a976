package unnamed;

/**
 * One reported download stats record; DownloadStatsEncoder writes it field by field.
 */
public final class DownloadStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public DownloadStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
