package unnamed;

import android.util.Log;

/** WorkManager's logger: messages at or above the minimum level go to Logcat. */
public final class WorkLogger {
    private static volatile WorkLogger instance = new WorkLogger(Log.INFO);

    public final int minimumLevel;

    public WorkLogger(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public static WorkLogger get() {
        return instance;
    }

    public static void set(WorkLogger logger) {
        instance = logger;
    }

    public void debug(String tag, String message) {
        if (minimumLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void info(String tag, String message) {
        if (minimumLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public void warning(String tag, String message) {
        if (minimumLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public void error(String tag, String message, Throwable t) {
        if (minimumLevel <= Log.ERROR) {
            Log.e(tag, message, t);
        }
    }
}
