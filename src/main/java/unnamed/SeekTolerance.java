package unnamed;

/** How far a seek may move to reach a sync point: tolerance before and after, in µs. */
public final class SeekTolerance {
    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    /** Picks the sync point among the two nearest that is closest to the target and allowed. */
    public long resolve(long positionUs, long before, long after) {
        boolean beforeOk = positionUs - before <= toleranceBeforeUs;
        boolean afterOk = after - positionUs <= toleranceAfterUs;
        if (beforeOk && afterOk) {
            return positionUs - before <= after - positionUs ? before : after;
        }
        return beforeOk ? before : afterOk ? after : positionUs;
    }
}
