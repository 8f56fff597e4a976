package unnamed;

import android.util.Log;

/**
 * The shutter's recording state: 1 idle, 2 starting, 3 recording, 4 stopping. shared() is the
 * process-wide instance that also writes debug lines for background work.
 */
public final class StateController {
    private static final StateController SHARED = new StateController();
    public volatile int state = 1;

    public static StateController shared() {
        return SHARED;
    }

    /** A recording is running, so a shutter tap stops it. */
    public boolean isActive() {
        return state == 3;
    }

    /** Starting or stopping; a tap now is dropped. */
    public boolean isBusy() {
        return state == 2 || state == 4;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
