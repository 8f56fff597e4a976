package unnamed;

/** Identity hash codes for debug strings. */
public final class IdentityHashes {
    private IdentityHashes() {}

    /** The identity hash code of {@code o} in hex. */
    public static String hexHash(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
