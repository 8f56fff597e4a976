package unnamed;

import android.util.Log;

/**
 * A small logger writing to logcat under its name. X is its message factory (itself); Y is the
 * name of the logging class, used as the caller when logging through G.
 */
public final class LogcatLogger {
    public static final String Y = LogcatLogger.class.getName();

    public final String name;
    public final LogcatLogger X = this;
    public LogLevel level;

    public LogcatLogger(String name, LogLevel level) {
        this.name = name;
        this.level = level;
    }

    public boolean z(LogLevel atLevel) {
        return atLevel.priority >= level.priority && Log.isLoggable(tag(), atLevel.priority);
    }

    private String tag() {
        return name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    /** Formats a message, replacing each {} with the next argument. */
    public FormattedLogMessage c(String pattern, Object... args) {
        return new FormattedLogMessage(pattern, args);
    }

    /** Logs message at atLevel on behalf of the caller fqcn; marker is ignored. */
    public void G(String fqcn, LogLevel atLevel, Object marker, FormattedLogMessage message, Throwable t) {
        Log.println(atLevel.priority, tag(), t == null ? message.text : message.text + '\n' + Log.getStackTraceString(t));
    }

    public void d(String pattern, Object arg) {
        if (z(LogLevel.DEBUG)) {
            G(Y, LogLevel.DEBUG, null, c(pattern, arg), null);
        }
    }

    public void n(String pattern, Object arg, Object cause) {
        if (z(LogLevel.p0)) {
            FormattedLogMessage message = c(pattern, arg, cause);
            G(Y, LogLevel.p0, null, message, message.m());
        }
    }
}
