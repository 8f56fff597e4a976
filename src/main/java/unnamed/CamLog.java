package unnamed;

import android.util.Log;

/** Camera and recorder logging with the component as tag. */
public final class CamLog {
    private CamLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
