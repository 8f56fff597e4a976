package unnamed;

/**
 * One reported request stats record; RequestStatsEncoder writes it field by field.
 */
public final class RequestStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public RequestStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
