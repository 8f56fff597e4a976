package unnamed;

import android.util.Log;

/**
 * Identifies the SDK that writes log records: its name (null for the default), version and the
 * process it runs in. Subclasses say where the process name comes from and may replace the
 * logger, which by default writes to logcat.
 */
public abstract class LogRecordHeader {
    public final String name;
    public final String version;

    protected LogRecordHeader(String name, String version) {
        this.name = name != null ? name : "sdk";
        this.version = version;
    }

    public abstract ProcessSource getSource();

    public ProcessLogger getLogger() {
        String tag = name;
        return message -> Log.d(tag, message);
    }

    @Override
    public String toString() {
        return name + " " + version + " (" + getSource().processName() + ")";
    }
}
