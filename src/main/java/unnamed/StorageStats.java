package unnamed;

/**
 * One reported storage stats record; StorageStatsEncoder writes it field by field.
 */
public final class StorageStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public StorageStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
