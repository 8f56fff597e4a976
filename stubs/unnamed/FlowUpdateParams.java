/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Subscription update parameters of a purchase flow; a one-time purchase replaces no old purchase. */
public final class FlowUpdateParams {
    public final int kind;

    public FlowUpdateParams(int kind) {
        this.kind = kind;
    }
}
