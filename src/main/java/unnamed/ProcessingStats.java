package unnamed;

/**
 * One reported processing stats record; ProcessingStatsEncoder writes it field by field.
 */
public final class ProcessingStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public ProcessingStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
