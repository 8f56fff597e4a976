package unnamed;

/**
 * One reported pipeline stats record; PipelineStatsEncoder writes it field by field.
 */
public final class PipelineStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public PipelineStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
