package unnamed;

import android.util.Log;

import java.io.Serializable;

/**
 * The logger of one document-parsing class, writing to logcat under the class's simple name.
 * Messages use "{}" placeholders, filled in order by the arguments.
 */
public final class ClassLogger implements EventLogger {
    public final String tag;

    public ClassLogger(String tag) {
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    /** The logger itself, for "LOGGER.event().log(...)" chains. */
    public ClassLogger event() {
        return this;
    }

    public void log(String format, Object... args) {
        Log.w(tag, fill(format, args));
    }

    static String fill(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(format, from, at).append(arg);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }

    @Override
    public void logInfo(String message, Object param) {
        Log.i(tag, fill(message, param));
    }

    @Override
    public void logEntry(LogRecordHeader entry) {
        Log.d(tag, String.valueOf(entry));
    }

    @Override
    public void logError(String error) {
        Log.e(tag, error);
    }

    @Override
    public void logWarning(String warning) {
        Log.w(tag, warning);
    }

    @Override
    public void logFormatted(String format, Object arg1, Object arg2) {
        Log.d(tag, fill(format, arg1, arg2));
    }

    @Override
    public void logArgs(LogArgument... values) {
        Log.d(tag, java.util.Arrays.toString(values));
    }

    @Override
    public void logRecord(String category, String event, Object metadata, Serializable value) {
        Log.d(tag, category + " " + event + " " + metadata + " " + value);
    }

    @Override
    public void logException(String error, Object param, Exception e) {
        Log.e(tag, fill(error, param), e);
    }

    @Override
    public void flush() {
        // logcat writes through at once; nothing is buffered here.
    }

    @Override
    public void logDebug(String message, Object param) {
        Log.d(tag, fill(message, param));
    }
}
