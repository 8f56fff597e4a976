package unnamed;

/**
 * One reported pipeline summary record; PipelineSummaryEncoder writes it field by field.
 */
public final class PipelineSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public PipelineSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
