package unnamed;

/**
 * One reported storage summary record; StorageSummaryEncoder writes it field by field.
 */
public final class StorageSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public StorageSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
