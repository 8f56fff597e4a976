package unnamed;

/** The playing position in a timeline: the window index and the uid of the period in it. */
public final class TimelineState {
    public final int windowIndex;
    public final Object periodUid;

    public TimelineState(int windowIndex, Object periodUid) {
        this.windowIndex = windowIndex;
        this.periodUid = periodUid;
    }
}
