package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The state of a video frame sink: its listener and the executor listeners are called on, the
 * frame metadata listener, and a callback per queued frame.
 */
public final class FrameSinkState {
    public Object listener;
    public Executor listenerExecutor = Runnable::run;
    public FrameTimingListener frameMetadataListener = (presentationTimeUs, earlyUs) -> { };
    public final ArrayDeque<FrameReleaseCallback> pendingCallbacks = new ArrayDeque<>();
}
