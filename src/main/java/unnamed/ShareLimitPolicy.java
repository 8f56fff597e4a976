package unnamed;

/** Free users share at most max proofs directly; Pro users share any number. */
public final class ShareLimitPolicy {
    private ShareLimitPolicy() {
    }

    public static boolean allowsDirectShare(int count, boolean unlocked, int max) {
        return count > 0 && (unlocked || count <= max);
    }
}
