package unnamed;

/** A log level; higher int is more severe. p0 is WARN. */
public final class v82 {
    public static final v82 DEBUG = new v82("DEBUG", 3);
    public static final v82 INFO = new v82("INFO", 4);
    public static final v82 p0 = new v82("WARN", 5);
    public static final v82 ERROR = new v82("ERROR", 6);

    public final String name;
    public final int priority;

    private v82(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
