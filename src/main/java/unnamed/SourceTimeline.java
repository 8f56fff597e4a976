package unnamed;

/** A timeline of windows and periods. */
public abstract class SourceTimeline {
    public abstract int getWindowCount();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    /** Fills {@code period}; with {@code setIds} its id and uid are set too. */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    /** Index of the period with this uid, or -1. */
    public abstract int getIndexOfPeriod(Object uid);
}
