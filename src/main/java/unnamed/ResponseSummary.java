package unnamed;

/**
 * One reported response summary record; ResponseSummaryEncoder writes it field by field.
 */
public final class ResponseSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public ResponseSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
