package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** Started/stopped flags and callbacks of an audio stream. */
public final class StreamState {
    public final Context context;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean stopped = new AtomicBoolean();
    public AudioCallback callback;
    public ErrorListener errorListener;
    public RoutingCallback routingCallback;

    public StreamState(Context context) {
        this.context = context;
    }

    /** Back to not started and not stopped. */
    public final void reset() {
        started.set(false);
        stopped.set(false);
    }
}
