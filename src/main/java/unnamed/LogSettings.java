package unnamed;

import android.util.Log;

/**
 * Settings of the internal status logging: the lowest priority written regardless of the Logcat
 * tag level, read once from the system property log4j2.StatusLogger.level (a level name such as
 * DEBUG or WARN; ERROR when unset or unknown).
 */
public final class LogSettings {
    public final int minPriority;

    public LogSettings(int minPriority) {
        this.minPriority = minPriority;
    }

    public static LogSettings fromSystemProperties() {
        String level;
        try {
            level = System.getProperty("log4j2.StatusLogger.level");
        } catch (SecurityException e) {
            level = null;
        }
        return new LogSettings(priorityOf(level));
    }

    /** The android.util.Log priority of a Log4j level name. */
    static int priorityOf(String level) {
        if (level == null) {
            return Log.ERROR;
        }
        switch (level.trim().toUpperCase(java.util.Locale.ROOT)) {
            case "ALL":
            case "TRACE":
                return Log.VERBOSE;
            case "DEBUG":
                return Log.DEBUG;
            case "INFO":
                return Log.INFO;
            case "WARN":
                return Log.WARN;
            case "OFF":
                return Integer.MAX_VALUE;
            default:
                return Log.ERROR;
        }
    }
}
