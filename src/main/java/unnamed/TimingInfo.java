package unnamed;

/**
 * One reported timing info record; TimingInfoEncoder writes it field by field.
 */
public final class TimingInfo {
    /** Start time, in milliseconds. */
    public final long startMillis;
    /** End time, in milliseconds. */
    public final long endMillis;

    public TimingInfo(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
