package unnamed;

/** The logger used when SDK debug logging is off: messages are dropped. */
public final class NoopLogger implements ProcessLogger {
    public static final NoopLogger INSTANCE = new NoopLogger();

    private NoopLogger() {
    }

    @Override
    public void log(String message) {
        // Logging is disabled; nothing is written.
    }
}
