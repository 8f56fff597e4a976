package unnamed;

/**
 * One reported device summary record; DeviceSummaryEncoder writes it field by field.
 */
public final class DeviceSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public DeviceSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
