package unnamed;

/** A log level; higher int is more severe. */
public final class LogLevel {
    public static final LogLevel DEBUG = new LogLevel("DEBUG", 3);
    public static final LogLevel INFO = new LogLevel("INFO", 4);
    public static final LogLevel WARN = new LogLevel("WARN", 5);
    public static final LogLevel ERROR = new LogLevel("ERROR", 6);

    public final String name;
    public final int priority;

    private LogLevel(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
