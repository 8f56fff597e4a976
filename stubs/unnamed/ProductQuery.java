/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** One product to ask the store about: its id and type ("inapp" or "subs"). */
public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(GroupCaption product) {
        this.productId = product.productId;
        this.productType = product.productType;
    }
}
