package unnamed;

/** The shared log sinks: STATUS reports problems of the logging setup itself. */
public final class LogSinks {
    public static final LogSink STATUS = new LogSink("StatusLogger");

    private LogSinks() {
    }
}
