package unnamed;

/** Bundle keys for numbered fields. */
public final class IndexKeys {
    private IndexKeys() {}

    /** The key of field {@code index}: the index in base 36. */
    public static String of(int index) {
        return Integer.toString(index, Character.MAX_RADIX);
    }
}
