package unnamed;

import android.webkit.SafeBrowsingResponse;

/** Answers a Safe Browsing hit: the page is not shown, and the user sees the interstitial. */
public final class SafeBrowsingHelper {
    private SafeBrowsingHelper() {
    }

    public static void respond(SafeBrowsingResponse response) {
        response.backToSafety(true);
    }
}
