package unnamed;

import android.os.Looper;

/** Thread checks for code that must run on the main thread. */
public final class MainThreadChecker {
    private MainThreadChecker() {
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
