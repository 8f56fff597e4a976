package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

/**
 * The package export slot of a screen: at most one export task runs at a time, with the free
 * export reservation it holds; results come back on the main handler to the listener.
 */
public final class ExportSession {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProofCameraCallback listener;
    public Future activeTask;
    public Cancellation activeCancellation;

    public ExportSession(ProofCameraCallback listener) {
        this.listener = listener;
    }
}
