package unnamed;

/**
 * One reported memory summary record; MemorySummaryEncoder writes it field by field.
 */
public final class MemorySummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public MemorySummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
