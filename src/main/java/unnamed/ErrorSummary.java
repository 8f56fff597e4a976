package unnamed;

/**
 * One reported error summary record; ErrorSummaryEncoder writes it field by field.
 */
public final class ErrorSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public ErrorSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
