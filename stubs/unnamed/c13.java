/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** Builder of the parameters for one product of a purchase flow: its details (Y) and offer token (Z). */
public final class c13 {
    public final int kind;
    public m33 Y;
    public String Z;

    public c13(int kind) {
        this.kind = kind;
    }
}
