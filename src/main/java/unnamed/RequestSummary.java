package unnamed;

/**
 * One reported request summary record; RequestSummaryEncoder writes it field by field.
 */
public final class RequestSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public RequestSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
