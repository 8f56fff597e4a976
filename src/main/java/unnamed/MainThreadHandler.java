/*
 * Lazily creates one Handler for the main Looper, using double-checked locking on a volatile field
 * so calls after the first skip the lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    public static volatile Handler mainHandler;

    public static final MarkerSymbol RESUME_TOKEN = new MarkerSymbol(5, "RESUME_TOKEN", false);

    public static Handler getMainHandler() {
        if (mainHandler != null) return mainHandler;
        synchronized (MainThreadHandler.class) {
            // Re-checked under the lock so that two threads racing past the first check create
            // only one Handler.
            if (mainHandler == null) {
                mainHandler = Handlers.forLooper(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
