package unnamed;

import android.util.Log;

/**
 * A small logger writing to logcat under its name. X is its message factory (itself); Y is the
 * name of the logging class, used as the caller when logging through G.
 */
public final class c2 {
    public static final String Y = c2.class.getName();

    public final String name;
    public final c2 X = this;
    public v82 level;

    public c2(String name, v82 level) {
        this.name = name;
        this.level = level;
    }

    public boolean z(v82 atLevel) {
        return atLevel.priority >= level.priority && Log.isLoggable(tag(), atLevel.priority);
    }

    private String tag() {
        return name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    /** Formats a message, replacing each {} with the next argument. */
    public nk2 c(String pattern, Object... args) {
        return new nk2(pattern, args);
    }

    /** Logs message at atLevel on behalf of the caller fqcn; marker is ignored. */
    public void G(String fqcn, v82 atLevel, Object marker, nk2 message, Throwable t) {
        Log.println(atLevel.priority, tag(), t == null ? message.text : message.text + '\n' + Log.getStackTraceString(t));
    }

    public void d(String pattern, Object arg) {
        if (z(v82.DEBUG)) {
            G(Y, v82.DEBUG, null, c(pattern, arg), null);
        }
    }

    public void n(String pattern, Object arg, Object cause) {
        if (z(v82.p0)) {
            nk2 message = c(pattern, arg, cause);
            G(Y, v82.p0, null, message, message.m());
        }
    }
}
