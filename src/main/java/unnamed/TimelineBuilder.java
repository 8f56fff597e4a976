package unnamed;

/** Builds clipping settings: start and end position in microseconds and flags. */
public final class TimelineBuilder {
    public long startPositionUs;
    /** Long.MIN_VALUE means the end of the media. */
    public long endPositionUs = Long.MIN_VALUE;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;
}
