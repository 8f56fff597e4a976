package unnamed;

/**
 * One reported response stats record; ResponseStatsEncoder writes it field by field.
 */
public final class ResponseStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public ResponseStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
