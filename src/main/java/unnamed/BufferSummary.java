package unnamed;

/**
 * One reported buffer summary record; BufferSummaryEncoder writes it field by field.
 */
public final class BufferSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public BufferSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
