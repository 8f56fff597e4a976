package unnamed;

/** Starts a StringBuilder with a first part. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}
