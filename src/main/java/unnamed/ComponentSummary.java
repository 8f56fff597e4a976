package unnamed;

/**
 * One reported component summary record; ComponentSummaryEncoder writes it field by field.
 */
public final class ComponentSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public ComponentSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
