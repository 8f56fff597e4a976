package unnamed;

import android.util.Log;

/** Media logging through android.util.Log, with the throwable's message appended. */
public final class AudioLog {
    private AudioLog() {}

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, appendThrowable(message, throwable));
    }

    public static void error(String tag, String message, Throwable throwable) {
        e(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        e(tag, message, throwable);
    }

    private static String appendThrowable(String message, Throwable throwable) {
        if (throwable == null) {
            return message;
        }
        String text = Log.getStackTraceString(throwable).trim();
        return message.isEmpty() ? text : message + "\n  " + text.replace("\n", "\n  ");
    }
}
