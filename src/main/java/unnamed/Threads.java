package unnamed;

import android.os.Looper;

/** Thread checks. */
public final class Threads {
    private Threads() {
    }

    /** Throws when not called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
