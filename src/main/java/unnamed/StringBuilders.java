package unnamed;

/** Small string building helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** prefix, the number, suffix; more can be appended to the result. */
    public static StringBuilder around(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Appends the parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
