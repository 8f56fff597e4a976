package unnamed;

/**
 * One reported batch summary record; BatchSummaryEncoder writes it field by field.
 */
public final class BatchSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public BatchSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
