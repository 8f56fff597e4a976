package unnamed;

/**
 * Clip bounds of a media item: the requested start and end in microseconds (end Long.MIN_VALUE
 * for none) and whether the start is rounded to a key frame.
 */
public class ClippingBounds {
    public final long requestedStartUs;
    /** The requested end. */
    public final long minStartPositionUs;
    public final boolean rounded;

    public ClippingBounds(TimelineSource source) {
        this(source.startPositionUs, source.endPositionUs, source.startsAtKeyFrame);
    }

    public ClippingBounds(long requestedStartUs, long endUs, boolean rounded) {
        if (requestedStartUs < 0 || (endUs != Long.MIN_VALUE && endUs < requestedStartUs)) {
            throw new IllegalArgumentException("Bad clip bounds " + requestedStartUs + ".." + endUs);
        }
        this.requestedStartUs = requestedStartUs;
        this.minStartPositionUs = endUs;
        this.rounded = rounded;
    }
}
