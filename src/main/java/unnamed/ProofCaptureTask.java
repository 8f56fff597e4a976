/*
 * Runs one of three capture-screen actions chosen by mode. Mode 0 records a one-time analytics
 * event once a capture's files are all saved. Mode 1 shows an add dialog. Any other mode counts a
 * capture's audio tracks and hands the count to a UI-thread task. Each action reads the activity,
 * capture and entitlement state given at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.Collections;
import java.util.HashSet;

public final class ProofCaptureTask implements Runnable {
    public final ProofCameraActivity activity;
    public final MediaItem capture;
    public final String entitlementState;
    public final int mode;

    /**
     * This constructor always selects mode 0.
     */
    public ProofCaptureTask(MediaItem capture, ProofCameraActivity activity, String entitlementState) {
        mode = 0;
        this.capture = capture;
        this.activity = activity;
        this.entitlementState = entitlementState;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MediaItem capture = this.capture;
                ProofCameraActivity activity = this.activity;
                String entitlementState = this.entitlementState;
                // Holding the shared lock makes the read, add and commit of the id set one step
                // across tasks, so two tasks for the same capture cannot both log.
                synchronized (ProofAnalytics.LOCK) {
                    // Nothing is recorded unless the media, thumbnail and metadata files all
                    // exist.
                    if (capture.mediaFile.isFile() && capture.thumbnailFile.isFile()) {
                        if (!capture.metadataFile.isFile()) {
                            return;
                        }
                        SharedPreferences prefs = activity.getSharedPreferences("proof_analytics_v2", 0);
                        // The set returned by getStringSet must not be modified, so it is copied
                        // before adding.
                        HashSet savedIds = new HashSet(prefs.getStringSet("saved_capture_ids", Collections.EMPTY_SET));
                        // add returns false for an id that is already saved, so each capture is
                        // logged at most once.
                        if (savedIds.add(capture.id)) {
                            // Read before the commit sets capture_seen, so only the first stored
                            // capture reports true.
                            boolean firstCapture = !prefs.getBoolean("capture_seen", false);
                            // commit writes synchronously, and the event is logged only if the
                            // write succeeded.
                            if (prefs.edit().putStringSet("saved_capture_ids", savedIds).putBoolean("capture_seen", true).commit()) {
                                ProofAnalytics.logEvent(activity, AnalyticsLogger.params("media_type", capture.isVideo() ? "video" : "photo", "is_first_capture", firstCapture, "entitlement_state", entitlementState), "proof_capture_saved");
                            }
                        }
                        return;
                    }
                    return;
                }
            case 1:
                ProofCameraActivity menuActivity = this.activity;
                MediaItem menuCapture = this.capture;
                String menuState = this.entitlementState;
                PathInterpolator menuInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                CharSequence[] menuItems = {menuActivity.getString(R.string.ux_home_capture), menuActivity.getString(R.string.ux_add_video), menuActivity.getString(R.string.ux_home_import)};
                AlertBuilder dialogBuilder = menuActivity.createDialogContext().setTitle(menuActivity.getString(R.string.ux_add) + " · " + menuState);
                ProofDialogClickListener2 itemListener = new ProofDialogClickListener2(menuActivity, menuCapture, menuState, 0);
                AlertParams params = dialogBuilder.params;
                params.items = menuItems;
                params.itemListener = itemListener;
                menuActivity.showManagedDialog(dialogBuilder.setNegativeButton(android.R.string.cancel, null));
                return;
            default:
                ProofCameraActivity resultActivity = this.activity;
                MediaItem resultCapture = this.capture;
                String resultState = this.entitlementState;
                PathInterpolator resultInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The count runs on the calling thread, and only the handling of the result is
                // posted to the UI thread.
                int trackCount = AudioTrackCounter.count(resultCapture.mediaFile);
                resultActivity.runOnUiThread(new TaskRunnable2(resultActivity, resultCapture, resultState, trackCount, 3));
                return;
        }
    }

    /**
     * Mode 0 records analytics, mode 1 shows the dialog, and any other value counts tracks.
     */
    public ProofCaptureTask(ProofCameraActivity activity, MediaItem capture, String entitlementState, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.capture = capture;
        this.entitlementState = entitlementState;
    }
}
