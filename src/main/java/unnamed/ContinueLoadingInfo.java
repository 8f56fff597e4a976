package unnamed;

/** Why loading continues: playback position {@link #a} (µs), speed {@link #b}, last rebuffer {@link #c} (ms). */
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
