package unnamed;

import android.webkit.SafeBrowsingResponse;

/** Answers a Safe Browsing hit: the page is not shown; the browser goes back to safety at once, with no interstitial, and the hit is reported. */
public final class SafeBrowsingHelper {
    private SafeBrowsingHelper() {
    }

    public static void respond(SafeBrowsingResponse response) {
        response.backToSafety(true);
    }
}
