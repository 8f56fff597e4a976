package unnamed;

/**
 * One reported app summary record; AppSummaryEncoder writes it field by field.
 */
public final class AppSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public AppSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
