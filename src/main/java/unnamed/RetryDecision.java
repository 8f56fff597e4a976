package unnamed;

/** A sampling result: retryDelay is the duration (microseconds) it covers; NO_RETRY is the shared final result. */
public final class RetryDecision {
    public static final RetryDecision NO_RETRY = new RetryDecision(0L);

    public final long retryDelay;

    public RetryDecision(long a) {
        this.retryDelay = a;
    }
}
