package unnamed;

/** Equality that treats two nulls as equal. */
public final class NullSafeEquals {
    private NullSafeEquals() {
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
