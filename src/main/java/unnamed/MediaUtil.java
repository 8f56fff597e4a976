package unnamed;

/** Media helpers: the log tag and bundle keys for numbered fields. */
public final class MediaUtil {
    public static final String TAG = "MediaUtil";

    private MediaUtil() {}

    /** {@code value} in base 36. */
    public static String toRadixString(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }

    public static String intToKey(int field) {
        return toRadixString(field);
    }
}
