package unnamed;

/** The class whose name default LazyLoggers log under. */
public final class LoggerOwner {

    private LoggerOwner() {
    }
}
