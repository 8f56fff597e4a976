package unnamed;

/**
 * One reported task stats record; TaskStatsEncoder writes it field by field.
 */
public final class TaskStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public TaskStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
