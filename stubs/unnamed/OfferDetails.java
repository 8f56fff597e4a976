/*
 * Stand-in for the Play Billing library and the Play Store behind it (see BaseBillingClient): the
 * library's offer of a product: its token and formatted price. The stand-in client never answers with products, so nothing builds one here.
 */
package unnamed;

public final class OfferDetails {
    public final String offerToken;
    public final String price;

    public OfferDetails(String offerToken, String price) {
        this.offerToken = offerToken;
        this.price = price;
    }
}
