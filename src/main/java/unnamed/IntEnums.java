package unnamed;

/**
 * Helpers for enums kept as ints: a value is its ordinal plus one, and 0 stands for null.
 */
public final class IntEnums {
    private IntEnums() {
    }

    /** The ordinal of a value; fails for 0 (null) like a null enum would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }

    /** All values of an enum with count constants, in declaration order: 1..count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
