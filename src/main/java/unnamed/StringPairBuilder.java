package unnamed;

/** String building: a builder holding two pieces of text, to append more to. */
public final class StringPairBuilder {
    private StringPairBuilder() {
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
