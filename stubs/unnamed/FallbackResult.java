/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

/** The empty unmodifiable list, given where a call has no products or purchases to hand back. */
public final class FallbackResult extends EntryListBase {
    FallbackResult() {
        super(new Object[0]);
    }
}
