package unnamed;

/**
 * One reported network stats record; NetworkStatsEncoder writes it field by field.
 */
public final class NetworkStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public NetworkStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
