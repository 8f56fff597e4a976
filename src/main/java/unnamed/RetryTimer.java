package unnamed;

/**
 * Runs when a client call took too long (kind 10: the owned purchases query). The failure is
 * logged and the callback gets a SERVICE_TIMEOUT result with no purchases, so it always hears back.
 */
public final class RetryTimer implements Runnable {
    public final BaseBillingClient client;
    public final int kind;
    public final ProductDetailsCallback callback;

    public RetryTimer(BaseBillingClient client, int kind, ProductDetailsCallback callback) {
        this.client = client;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        du timeout = new du(-3, "Timeout communicating with service.");
        client.logFailure(24, 9, timeout);
        callback.handleResult(timeout, ResponseCodes.DEFAULT_RESULT);
    }
}
