package unnamed;

/**
 * One reported network summary record; NetworkSummaryEncoder writes it field by field.
 */
public final class NetworkSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public NetworkSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
