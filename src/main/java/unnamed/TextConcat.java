package unnamed;

/** Joins three strings, for messages built in one call. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
