package unnamed;

/**
 * One reported sdk summary record; SdkSummaryEncoder writes it field by field.
 */
public final class SdkSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public SdkSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
