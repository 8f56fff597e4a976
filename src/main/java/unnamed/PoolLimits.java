package unnamed;

/** Size limit of the shared char buffer pool: at most 128 Ki chars are kept for reuse. */
public final class PoolLimits {
    public static final int maxPoolChars = 128 * 1024;

    private PoolLimits() {
    }
}
