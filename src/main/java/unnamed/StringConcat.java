package unnamed;

/** String building helpers. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix followed by the value. */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
