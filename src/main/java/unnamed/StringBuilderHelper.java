package unnamed;

/** Starts a StringBuilder with three parts, for log messages that go on appending. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
