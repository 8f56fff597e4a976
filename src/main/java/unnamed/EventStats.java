package unnamed;

/**
 * One reported event stats record; EventStatsEncoder writes it field by field.
 */
public final class EventStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public EventStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
