package unnamed;

import android.util.Log;

/**
 * The work scheduler's logger (get() gives the shared instance, writing to logcat), plus a throw
 * helper for broken requirements.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** A requirement or state check failed: throws IllegalStateException with the message. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
