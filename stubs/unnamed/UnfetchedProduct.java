/*
 * Stand-in for the Play Billing library and the Play Store behind it (see BaseBillingClient): the
 * library's product that a details query could not fetch. The stand-in client never answers with products, so nothing builds one here.
 */
package unnamed;

public final class UnfetchedProduct {
    public final String productId;
    public final int status;

    public UnfetchedProduct(String productId, int status) {
        this.productId = productId;
        this.status = status;
    }
}
