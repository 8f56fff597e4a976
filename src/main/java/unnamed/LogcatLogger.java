package unnamed;

import android.util.Log;

/**
 * A small logger writing to logcat under its name. messageFactory is its message factory (itself); FQCN is the
 * name of the logging class, used as the caller when logging through logMessage.
 */
public final class LogcatLogger {
    public static final String FQCN = LogcatLogger.class.getName();

    public final String name;
    public final LogcatLogger messageFactory = this;
    public LogLevel level;

    public LogcatLogger(String name, LogLevel level) {
        this.name = name;
        this.level = level;
    }

    public boolean isEnabled(LogLevel atLevel) {
        return atLevel.priority >= level.priority && Log.isLoggable(tag(), atLevel.priority);
    }

    private String tag() {
        return name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    /** Formats a message, replacing each {} with the next argument. */
    public FormattedLogMessage newMessage(String pattern, Object... args) {
        return new FormattedLogMessage(pattern, args);
    }

    /** Logs message at atLevel on behalf of the caller fqcn; marker is ignored. */
    public void logMessage(String fqcn, LogLevel atLevel, Object marker, FormattedLogMessage message, Throwable t) {
        Log.println(atLevel.priority, tag(), t == null ? message.text : message.text + '\n' + Log.getStackTraceString(t));
    }

    public void debug(String pattern, Object arg) {
        if (isEnabled(LogLevel.DEBUG)) {
            logMessage(FQCN, LogLevel.DEBUG, null, newMessage(pattern, arg), null);
        }
    }

    public void warn(String pattern, Object arg, Object cause) {
        if (isEnabled(LogLevel.WARN)) {
            FormattedLogMessage message = newMessage(pattern, arg, cause);
            logMessage(FQCN, LogLevel.WARN, null, message, message.getThrowable());
        }
    }
}
