package unnamed;

/**
 * One reported module stats record; ModuleStatsEncoder writes it field by field.
 */
public final class ModuleStats {
    /** Number of occurrences counted. */
    public final long count;
    /** Total time spent, in milliseconds. */
    public final long totalMillis;

    public ModuleStats(long count, long totalMillis) {
        this.count = count;
        this.totalMillis = totalMillis;
    }
}
