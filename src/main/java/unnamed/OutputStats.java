package unnamed;

/**
 * One reported output stats record; OutputStatsEncoder writes it field by field.
 */
public final class OutputStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public OutputStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
