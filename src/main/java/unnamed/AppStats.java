package unnamed;

/**
 * One reported app stats record; AppStatsEncoder writes it field by field.
 */
public final class AppStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public AppStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
