package unnamed;

/**
 * One reported cache stats record; CacheStatsEncoder writes it field by field.
 */
public final class CacheStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public CacheStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
