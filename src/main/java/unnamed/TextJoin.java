package unnamed;

/** Builds log and error texts from parts. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String joinBuilder(String prefix, StringBuilder rest) {
        return prefix + rest;
    }
}
