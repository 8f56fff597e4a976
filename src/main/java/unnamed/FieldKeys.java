package unnamed;

/** Bundle keys for numbered fields. */
public final class FieldKeys {
    private FieldKeys() {}

    /** The key of field {@code index}: the index in base 36. */
    public static String forIndex(int index) {
        return Integer.toString(index, Character.MAX_RADIX);
    }
}
