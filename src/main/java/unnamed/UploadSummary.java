package unnamed;

/**
 * One reported upload summary record; UploadSummaryEncoder writes it field by field.
 */
public final class UploadSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public UploadSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
