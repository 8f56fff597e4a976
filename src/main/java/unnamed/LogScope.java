package unnamed;

/** A named scope (session) log attributes can be asked for. */
public final class LogScope {
    public final String name;

    public LogScope(String name) {
        this.name = name;
    }
}
