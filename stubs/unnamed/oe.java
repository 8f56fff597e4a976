/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import java.util.List;

/**
 * Parameters of a purchase flow: X whether the product names its package, Y the subscription
 * update parameters, Z the products to buy and n0 further product parameters.
 */
public final class oe {
    public boolean X;
    public FlowUpdateParams Y;
    public List Z;
    public List n0;
}
