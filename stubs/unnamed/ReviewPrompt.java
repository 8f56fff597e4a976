// Stand-in for the Play in-app review service, which can't run here. It answers as the service
// does when no review flow is available: the request completes without showing anything.
package unnamed;

import android.app.Activity;
import android.util.Log;

/** Asks the store to show its in-app review card over the activity. */
public final class ReviewPrompt {
    private ReviewPrompt() {
    }

    /** Requests a review flow; with no review service the request ends quietly, as a refusal would. */
    public static void request(Activity activity) {
        Log.i("ReviewPrompt", "In-app review is not available; no review card shown for " + activity.getLocalClassName());
    }
}
