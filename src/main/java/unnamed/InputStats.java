package unnamed;

/**
 * One reported input stats record; InputStatsEncoder writes it field by field.
 */
public final class InputStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public InputStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
