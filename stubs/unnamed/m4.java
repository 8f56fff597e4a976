/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Parameters of a consume or acknowledge call: X is the purchase token. */
public final class m4 {
    public String X;
}
