package unnamed;

/**
 * One reported media stats record; MediaStatsEncoder writes it field by field.
 */
public final class MediaStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public MediaStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
