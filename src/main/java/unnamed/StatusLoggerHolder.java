package unnamed;

/** The logger for problems in the logging setup itself (LOGGER). */
public final class StatusLoggerHolder {
    private StatusLoggerHolder() {
    }

    public static final LogcatLogger LOGGER = new LogcatLogger("StatusLogger", LogLevel.WARN);
}
