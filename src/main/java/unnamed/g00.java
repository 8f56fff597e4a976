package unnamed;

/** String building: a builder that starts with the given text. */
public final class g00 {
    private g00() {
    }

    public static StringBuilder q(String text) {
        return new StringBuilder(text);
    }
}
