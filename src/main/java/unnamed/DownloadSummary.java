package unnamed;

/**
 * One reported download summary record; DownloadSummaryEncoder writes it field by field.
 */
public final class DownloadSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public DownloadSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
