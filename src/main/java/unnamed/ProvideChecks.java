package unnamed;

/** Checks on values handed out by providers. */
public final class ProvideChecks {
    private ProvideChecks() {
    }

    /** Reports a provider that returned null where a value is required. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
