package unnamed;

/** Details of one window of a SourceTimeline. */
public class TimelineWindow {
    public Object uid;
    public MediaTimelineHolder mediaItem;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public boolean isSeekable;
    public boolean isDynamic;
    /** True while the window only stands in for content not yet known. */
    public boolean isPlaceholder;
}
