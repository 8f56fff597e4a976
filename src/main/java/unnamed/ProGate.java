package unnamed;

/**
 * The Pro checks for packages: free users may put at most FREE_PACKAGE_LIMIT proofs into one
 * package; Pro users have no limit.
 */
public final class ProGate {
    public static final int FREE_PACKAGE_LIMIT = 10;

    private ProGate() {
    }

    /** count proofs plus used already-chosen groups fit a free package, or the user has Pro. */
    public static boolean allows(int count, boolean unlocked, int used) {
        return unlocked || count + used <= FREE_PACKAGE_LIMIT;
    }

    /** A batch of size proofs fits under limit, or the user has Pro. */
    public static boolean allowsBatch(int size, boolean entitled, int limit) {
        return entitled || size <= limit;
    }
}
