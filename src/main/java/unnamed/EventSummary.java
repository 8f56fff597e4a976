package unnamed;

/**
 * One reported event summary record; EventSummaryEncoder writes it field by field.
 */
public final class EventSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public EventSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
