package unnamed;

/**
 * Size arithmetic for unknown fields, and the field-descriptor chain helpers some encoders use
 * (they build the same chains as Registry).
 */
public final class StaticHelpers {

    private StaticHelpers() {
    }

    /** Adds a length-delimited field: its length varint, its bytes and its tag, to the total. */
    public static int addLengthDelimitedSize(int length, int byteCount, int tagSize, int total) {
        return WireSizes.varintSize(length) + byteCount + tagSize + total;
    }

    public static Acceptor describe(Class<?> type, Object inner) {
        return Registry.bind(type, inner);
    }

    public static Acceptor withTag(Object chain, int level) {
        return Registry.withTag(chain, level);
    }

    public static Acceptor register(Object chain) {
        return Registry.register(chain);
    }
}
