/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import java.util.List;

/** Builder of a product details query; products holds the ProductQuery items to ask for. */
public final class ProductQueryBuilder {
    public final int kind;
    public List products;

    public ProductQueryBuilder(int kind) {
        this.kind = kind;
    }
}
