// Stand-in for the Play in-app review manager, which can't run here. It answers as the service
// does when it decides not to show a card: launching the flow completes at once and shows nothing.
package unnamed;

import android.app.Activity;
import android.util.Log;

/** Launches the store's in-app review flow over an activity. */
public final class ReviewFlowLauncher {
    /** The returned task completes when the flow is over; here at once, with no card shown. */
    public TaskFuture launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewFlowLauncher", "In-app review is not available; no review card shown");
        TaskFuture task = new TaskFuture();
        task.setResult(null);
        return task;
    }
}
