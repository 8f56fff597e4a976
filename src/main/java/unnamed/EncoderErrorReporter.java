package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * An encoder's error reporting and its input buffers still out (pendingInputBuffers). reportError reports an error (code 1
 * codec, 0 other) to the listener.
 */
public final class EncoderErrorReporter {
    public final Set<EncoderInputBuffer> pendingInputBuffers = new HashSet<>();
    public final String tag;
    public OutcomeCallback listener;

    public EncoderErrorReporter(String tag) {
        this.tag = tag;
    }

    public void reportError(int code, String message, Throwable cause) {
        Log.e(tag, "Encoder error " + code + ": " + message, cause);
        if (listener != null) {
            listener.onFailure(cause != null ? cause : new IllegalStateException(message));
        }
    }
}
