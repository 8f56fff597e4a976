/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import java.util.List;

/** DEFAULT_RESULT is the purchase list handed over with a failed or timed-out query: empty. */
public final class ResponseCodes {
    public static final List DEFAULT_RESULT = EntryListBase.DEFAULT;

    private ResponseCodes() {
    }
}
