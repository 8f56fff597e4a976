package unnamed;

import android.util.Log;

/** Error logging of the billing code; long messages are cut to what logcat shows in one entry. */
public final class Logger3 {
    public static final int MAX_LOG_CHAR_SIZE = 4000;

    private Logger3() {
    }

    /** Debug-level message under tag. */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        String text = message != null && message.length() > MAX_LOG_CHAR_SIZE ? message.substring(0, MAX_LOG_CHAR_SIZE) : message;
        Log.e(tag, text, error);
    }
}
