package unnamed;

import android.os.Looper;

/**
 * Thread checks for code that must run on the main thread.
 */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Throws IllegalStateException when called off the main thread.
     */
    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
