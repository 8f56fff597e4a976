package unnamed;

import android.os.HandlerThread;

/**
 * Creates the threads of an asynchronous codec adapter for one track type: kind 0 the callback
 * thread, kind 1 the queueing thread.
 */
public final class TrackThreadFactory implements Supplier2 {
    public final int trackType;
    public final int kind;

    public TrackThreadFactory(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    @Override
    public HandlerThread get() {
        String role = kind == 0 ? "MediaCodecAsyncAdapter:" : "MediaCodecQueueingThread:";
        return new HandlerThread("ExoPlayer:" + role + AtomTypes.trackTypeName(trackType));
    }
}
