package unnamed;

/** A frame sequence's timescale (units per second) and frame count. */
public final class FrameTimeline {
    public long timescale;
    public long frameCount;
}
