package unnamed;

/**
 * One reported task summary record; TaskSummaryEncoder writes it field by field.
 */
public final class TaskSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public TaskSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
