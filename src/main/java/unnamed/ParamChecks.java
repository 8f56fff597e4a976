package unnamed;

/** Argument checks. */
public final class ParamChecks {
    private ParamChecks() {
    }

    /** Always throws: a required argument is missing. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
