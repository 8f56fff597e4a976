/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Says that the app supports pending purchases of one-time products. */
public final class PendingPurchasesOption {
    public final int kind;

    public PendingPurchasesOption(int kind) {
        this.kind = kind;
    }
}
