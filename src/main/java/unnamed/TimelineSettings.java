package unnamed;

/** The clipping settings of a media item, taken from a TimelineBuilder. */
public final class TimelineSettings extends ClippingBounds {
    public final boolean relativeToDefaultPosition;

    public TimelineSettings(TimelineBuilder builder) {
        super(builder.startPositionUs, builder.endPositionUs, builder.startsAtKeyFrame);
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
    }
}
