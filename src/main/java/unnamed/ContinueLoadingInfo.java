package unnamed;

/** Why loading continues: playback position {@link #playbackPositionUs} (µs), speed {@link #playbackSpeed}, last rebuffer {@link #lastRebufferRealtimeMs} (ms). */
public final class ContinueLoadingInfo {
    public final long playbackPositionUs;
    public final float playbackSpeed;
    public final long lastRebufferRealtimeMs;

    public ContinueLoadingInfo(LoadingInfoBuilder builder) {
        this.playbackPositionUs = builder.playbackPositionUs;
        this.playbackSpeed = builder.playbackSpeed;
        this.lastRebufferRealtimeMs = builder.lastRebufferRealtimeMs;
    }
}
