package unnamed;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;

/**
 * Merged holder. As an output it carries the wire writer messages are written to; as a value
 * holder it carries one value (a stream configuration map, a float); kind 7 watches the future
 * of an opening capture session and logs its failure; kind 14 hands a connection failure on to
 * a listener.
 */
public final class ResultPayload implements FutureCallback<Object>, LifecycleCallback {
    public final int kind;
    public final Object writer;
    public final Object value;

    public ResultPayload(WireWriter writer) {
        this.kind = 0;
        this.writer = writer;
        this.value = null;
    }

    public ResultPayload(int kind, Object value) {
        this.kind = kind;
        this.writer = null;
        this.value = value;
    }

    /** Kind 7 has nothing to do when the session opened; the session itself moves on. */
    @Override
    public void onSuccess(Object result) {
        accept(result);
    }

    @Override
    public void accept(Object result) {
        if (kind == 7) {
            Log.d("CaptureSession", "Session opened: " + value);
        }
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public void onFailure(Throwable t) {
        if (kind == 7 && !(t instanceof CancellationException)) {
            Log.w("CaptureSession", "Opening session with fail " + value, t);
        }
    }

    /** Kind 14: tells the failure listener why the connection failed. */
    public void onConnectionFailed(ConnectionResult result) {
        if (value instanceof FailedCallback) {
            ((FailedCallback) value).onConnectionFailed(result);
        }
    }
}
