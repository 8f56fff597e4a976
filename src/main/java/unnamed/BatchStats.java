package unnamed;

/**
 * One reported batch stats record; BatchStatsEncoder writes it field by field.
 */
public final class BatchStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public BatchStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
