package unnamed;

/**
 * One reported memory stats record; MemoryStatsEncoder writes it field by field.
 */
public final class MemoryStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public MemoryStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
