package unnamed;

/**
 * One reported component stats record; ComponentStatsEncoder writes it field by field.
 */
public final class ComponentStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public ComponentStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
