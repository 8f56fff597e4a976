package unnamed;

/** Null-safe equality. */
public final class ObjectsUtil {

    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
