package unnamed;

/** One media item of an export and which of its tracks to use. */
public final class RendererConfig {
    public final MediaTimelineHolder timeline;
    public final boolean audioDisabled;
    public final boolean videoDisabled;
    /** Capture frame rate for video pacing, or -2147483647 for none. */
    public final int videoFlags;

    public RendererConfig(MediaTimelineHolder timeline, boolean audioDisabled, boolean videoDisabled, int videoFlags) {
        this.timeline = timeline;
        this.audioDisabled = audioDisabled;
        this.videoDisabled = videoDisabled;
        this.videoFlags = videoFlags;
    }
}
