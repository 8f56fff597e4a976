package unnamed;

/** The playback state of a session at a time: state, whether it is rebuffering, and when. */
public final class SessionState {
    public final int playbackState;
    public final boolean rebuffering;
    public final long realtimeMs;

    public SessionState(int playbackState, boolean rebuffering, long realtimeMs) {
        this.playbackState = playbackState;
        this.rebuffering = rebuffering;
        this.realtimeMs = realtimeMs;
    }
}
