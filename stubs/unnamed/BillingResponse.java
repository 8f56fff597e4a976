/*
 * Stand-in for the Play Billing library and the Play Store behind it (see BaseBillingClient): the
 * library's billing result under the name the product-details handler reads. The stand-in client never answers with products, so nothing builds one here.
 */
package unnamed;

public class BillingResponse extends du {
    public final int responseCode;

    public BillingResponse(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
    }
}
