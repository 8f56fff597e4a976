package unnamed;

/** A worker result asking WorkManager to run the work again later, under its backoff policy. */
public final class RetryResult {
    @Override
    public boolean equals(Object other) {
        return other instanceof RetryResult;
    }

    @Override
    public int hashCode() {
        return RetryResult.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "Retry";
    }
}
