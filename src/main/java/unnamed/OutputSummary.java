package unnamed;

/**
 * One reported output summary record; OutputSummaryEncoder writes it field by field.
 */
public final class OutputSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public OutputSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
