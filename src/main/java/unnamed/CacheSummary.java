package unnamed;

/**
 * One reported cache summary record; CacheSummaryEncoder writes it field by field.
 */
public final class CacheSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public CacheSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
