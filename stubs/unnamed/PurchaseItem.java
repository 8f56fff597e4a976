/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** The built parameters for one product of a purchase flow. */
public final class PurchaseItem {
    public final m33 details;
    public final String offerToken;

    public PurchaseItem(c13 builder) {
        this.details = builder.Y;
        this.offerToken = builder.Z;
    }
}
