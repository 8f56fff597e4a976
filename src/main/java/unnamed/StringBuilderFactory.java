package unnamed;

/** String building: a builder that starts with the given text. */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}
