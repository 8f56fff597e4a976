package unnamed;

import android.util.Log;

/** The camera and media code's log: debug, warning and error lines under a tag. */
public final class CameraMediaLog {
    private CameraMediaLog() {
    }

    /** A debug line. */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** An error line with its cause. */
    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** A warning line. */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** A warning line with its cause. */
    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
