package unnamed;

/**
 * What a loader does after an error: type 0 or 1 retry after {@link #delayMs} (1 also resets the
 * error count), 2 stops without failing, 3 fails fatally.
 */
public final class RetryAction {
    public final long delayMs;
    public final int type;

    public RetryAction(long delayMs, int type) {
        this.delayMs = delayMs;
        this.type = type;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
