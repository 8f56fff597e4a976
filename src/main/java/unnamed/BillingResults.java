package unnamed;

/** Fixed billing results: failure is a general error (response code 6). */
public final class BillingResults {
    public static final BillingResults failure = new BillingResults(6, "An internal error occurred.");

    public final int responseCode;
    public final String debugMessage;

    public BillingResults(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
