package unnamed;

/**
 * One reported device stats record; DeviceStatsEncoder writes it field by field.
 */
public final class DeviceStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public DeviceStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
