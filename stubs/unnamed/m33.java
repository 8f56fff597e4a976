/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Details of one product as the store describes them in JSON. */
public class m33 {
    public final JSONObject b;

    public m33(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The one-time purchase offer of an "inapp" product, or null when the product has none. */
    public OneTimeOffer a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimeOffer(offer);
    }

    /** A one-time offer; b is the offer token that a purchase flow names. */
    public static final class OneTimeOffer {
        public final String b;

        OneTimeOffer(JSONObject offer) {
            String token = offer.optString("offerToken");
            this.b = token.isEmpty() ? null : token;
        }
    }
}
