package unnamed;

import android.util.Log;

/**
 * A logger with leveled channels (verbose, info, warning); each channel writes to Logcat under
 * the sink's tag when that level is loggable or at least the status level of SETTINGS.
 */
public class LogSink {
    public static final LogSettings SETTINGS = LogSettings.fromSystemProperties();

    public final String tag;
    public final Channel verbose;
    public final Channel info;
    public final Channel warning;
    private boolean initialized = true;

    public LogSink(String tag) {
        this.tag = tag;
        this.verbose = new Channel(tag, Log.VERBOSE);
        this.info = new Channel(tag, Log.INFO);
        this.warning = new Channel(tag, Log.WARN);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Logs an error with one value and its cause ("{}" in the message stands for the value). */
    public void error(String message, String value, SecurityException cause) {
        Log.e(tag, message.replace("{}", String.valueOf(value)), cause);
    }

    /** One level of a LogSink. */
    public static final class Channel {
        public final String tag;
        public final int priority;

        public Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        private void write(String text) {
            if (priority >= SETTINGS.minPriority || Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, text);
            }
        }

        public void log(String message) {
            write(message);
        }

        /** Logs a message formatted with its arguments (String.format). */
        public void log(String format, Object[] args) {
            write(String.format(java.util.Locale.US, format, args));
        }

        public void logWithValue(String message, Object value) {
            write(message + ", " + value);
        }

        public void logValue(String message, Object value) {
            write(message + ", " + value);
        }

        public void logValues(String message, Object first, Object second) {
            write(message + ", " + first + ", " + second);
        }
    }
}
