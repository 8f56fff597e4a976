package unnamed;

/**
 * One reported buffer stats record; BufferStatsEncoder writes it field by field.
 */
public final class BufferStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public BufferStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
