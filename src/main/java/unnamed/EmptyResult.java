package unnamed;

import android.util.Log;

/**
 * One log statement being built, as the logger's getters hand it out: the shared INSTANCE has no
 * cause, withCause gives a statement that logs its throwable too. Messages go to the Android log,
 * with each {} placeholder replaced by the next argument.
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult(null);
    private static final String TAG = "EventLogger";
    public final Throwable cause;

    private EmptyResult(Throwable cause) {
        this.cause = cause;
    }

    public EmptyResult withCause(Throwable cause) {
        return new EmptyResult(cause);
    }

    public void log(String message) {
        Log.d(TAG, message, cause);
    }

    public void warn(String message, Object... args) {
        Log.w(TAG, format(message, args), cause);
    }

    private static String format(String message, Object[] args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(message, from, at).append(arg);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }
}
