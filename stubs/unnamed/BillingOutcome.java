/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** A billing result as the billing logs record it: response code, debug message and sub response code. */
public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;
    public final int subResponseCode;

    public BillingOutcome(int responseCode, String debugMessage, int subResponseCode) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.subResponseCode = subResponseCode;
    }
}
