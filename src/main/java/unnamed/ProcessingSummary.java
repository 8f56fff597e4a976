package unnamed;

/**
 * One reported processing summary record; ProcessingSummaryEncoder writes it field by field.
 */
public final class ProcessingSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public ProcessingSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
