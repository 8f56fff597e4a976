package unnamed;

/** Requested clipping of a source: start, end (Long.MIN_VALUE for none) and key frame start. */
public class TimelineSource {
    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean startsAtKeyFrame;

    public TimelineSource(long startPositionUs, long endPositionUs, boolean startsAtKeyFrame) {
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.startsAtKeyFrame = startsAtKeyFrame;
    }
}
