package unnamed;

/**
 * Failure helpers shared by many classes, so each failure site is one short call. info, i, warn
 * and error log and let the caller go on; the others throw: the argument ones an
 * IllegalArgumentException, the state ones an IllegalStateException, with the given message.
 */
public final class Logger2 {
    /** The shared instance used where a holder needs a non-null marker object. */
    public static final Logger2 DEFAULT = new Logger2();

    private Logger2() {
    }

    /** Logs a warning, e.g. a missing product id or a failed recording; the caller then returns. */
    public static void warn(String message) {
        android.util.Log.w("PhotoFlowInspector", message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Also used for unknown enum constant names, as Enum.valueOf reports them. */
    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Logs a note; the caller goes on (it returns early, as its comments say). */
    public static void info(String message) {
        android.util.Log.i("PhotoFlowInspector", message);
    }

    public static void i(String message) {
        android.util.Log.i("PhotoFlowInspector", message);
    }

    public static void invalidData(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Logs an operation that cannot run, e.g. a directory that cannot be made; the caller then
     * returns null or gives up, as its comments say.
     */
    public static void error(String message) {
        android.util.Log.e("PhotoFlowInspector", message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void e(String message) {
        throw new IllegalStateException(message);
    }

    public static void unexpected(String message) {
        throw new IllegalStateException(message);
    }

    public static void logError(String message) {
        throw new IllegalStateException(message);
    }
}
