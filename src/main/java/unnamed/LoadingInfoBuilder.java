package unnamed;

/** Builds loading info: position {@link #playbackPositionUs} (µs), speed {@link #playbackSpeed}, last rebuffer time {@link #lastRebufferRealtimeMs} (ms). */
public final class LoadingInfoBuilder {
    public long playbackPositionUs;
    public float playbackSpeed;
    public long lastRebufferRealtimeMs;

    /** Kind 0 starts with unset values. */
    public LoadingInfoBuilder(int kind) {
        this.playbackPositionUs = -9223372036854775807L;
        this.playbackSpeed = -3.4028235E38f;
        this.lastRebufferRealtimeMs = -9223372036854775807L;
    }
}
