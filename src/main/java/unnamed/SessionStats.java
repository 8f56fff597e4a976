package unnamed;

/**
 * One reported session stats record; SessionStatsEncoder writes it field by field.
 */
public final class SessionStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public SessionStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
