/*
 * Stand-in for the Play Billing library and the Play Store behind it (see BaseBillingClient): the
 * library's product details with their offers. The stand-in client never answers with products, so nothing builds one here.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class BillingProduct extends m33 {
    /** Subscription-style offers; empty for a one-time product. */
    public final ArrayList<OfferDetails> offers = new ArrayList<>();

    public BillingProduct(String json) throws JSONException {
        super(json);
    }

    /** The one-time offer with its formatted price, or null when the product has none. */
    public OfferDetails getOneTimeOffer() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer.optString("offerToken", null),
                offer.optString("formattedPrice"));
    }
}
