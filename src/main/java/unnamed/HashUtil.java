package unnamed;

/** Hash code helpers. */
public final class HashUtil {
    private HashUtil() {}

    /** The hash code of a long, as Long.hashCode. */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
