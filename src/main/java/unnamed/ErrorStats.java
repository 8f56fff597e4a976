package unnamed;

/**
 * One reported error stats record; ErrorStatsEncoder writes it field by field.
 */
public final class ErrorStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public ErrorStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
