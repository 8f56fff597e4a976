package unnamed;

/**
 * One reported sdk stats record; SdkStatsEncoder writes it field by field.
 */
public final class SdkStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public SdkStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
