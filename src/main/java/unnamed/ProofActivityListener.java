/*
 * One listener serves three roles, each casting the same four fields to different types. As an
 * event action, it forwards a load event with the owner's window index and period id. As a menu
 * handler, it runs proof-camera package actions. As an insets applier, it pads a report preview's
 * app bar and bottom bar. Each method works only when the fields hold the types that method casts
 * to; otherwise it throws ClassCastException. The ReportPreviewActivity constructor fills the
 * fields for the insets role, and mode becomes extra bottom padding.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ProofActivityListener implements EventAction, MenuClickHandler, WindowInsetsApplier {
    public final Object owner;
    /**
     * Passed as the load event's last argument, compared with 2 by the menu actions, and added to
     * the bottom inset in pixels when insets are applied.
     */
    public final int mode;
    public final Object view;
    public final Object callbacks;

    public ProofActivityListener(Object owner, Object view, Object callbacks, int mode) {
        this.owner = owner;
        this.view = view;
        this.callbacks = callbacks;
        this.mode = mode;
    }

    public ProofActivityListener(ReportPreviewActivity activity, int mode, View view, Runnable[] callbacks) {
        this.owner = activity;
        this.mode = mode;
        this.view = view;
        this.callbacks = callbacks;
    }

    @Override
    public void accept(Object event) {
        // The owner must be a PcrSeekMap, view an IdGenerator2, callbacks a LoadDetails and the
        // event a LoadEventListener.
        PcrSeekMap seekMap = (PcrSeekMap) this.owner;
        IdGenerator2 management = (IdGenerator2) this.view;
        LoadDetails startAtTime = (LoadDetails) this.callbacks;
        ((LoadEventListener) event).onLoadEvent(seekMap.windowIndex, (MediaPeriodKey) seekMap.periodId, management, startAtTime, this.mode);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        ProofCameraActivity this$0 = (ProofCameraActivity) this.owner;
        ProofCameraRunnable requestNewRecording = (ProofCameraRunnable) this.view;
        PackageRecord record = (PackageRecord) this.callbacks;
        PathInterpolator SHUTTER_INTERPOLATOR = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        // Ids 2 to 5 first run the ProofCameraRunnable held in view and then act on record.a();
        // ids 2 and 4 pass true only when mode is 2. Id 1 shows the guide, id 6 shows a details
        // dialog, and any other id does nothing.
        int itemId = item.getItemId();
        if (itemId == 1) {
            this$0.showPackageUseGuide();
        } else if (itemId == 2) {
            requestNewRecording.run();
            this$0.onFileReady(record.a(), (this.mode == 2));
        } else if (itemId == 3) {
            requestNewRecording.run();
            this$0.openPackage(record.a());
        } else if (itemId == 4) {
            requestNewRecording.run();
            this$0.exportToPackage(record.a(), (this.mode == 2));
        } else if (itemId == 5) {
            requestNewRecording.run();
            this$0.shareEvidencePackage(record.a());
        } else if (itemId == 6) {
            AlertDialogBuilder d = this$0.createDialogContext();
            d.title(R.string.review_share_details);
            // The dialog message joins three heading and body pairs: one newline between a heading
            // and its body, and a blank line between pairs.
            String detailMessage = this$0.getString(R.string.b2c_report)
                    + "\n"
                    + this$0.getString(R.string.b2c_report_body)
                    + "\n\n"
                    + this$0.getString(R.string.b2c_all_files)
                    + "\n"
                    + this$0.getString(R.string.b2c_all_body)
                    + "\n\n"
                    + this$0.getString(R.string.b2c_media)
                    + "\n"
                    + this$0.getString(R.string.b2c_media_body);
            d.params.message = detailMessage;
            this$0.showManagedDialog(d.positiveButton(android.R.string.ok, null));
        } else {
            return;
        }
    }

    @Override
    public WindowInsetsHolder applyInsets(View view, WindowInsetsHolder insets) {
        ReportPreviewActivity activity = (ReportPreviewActivity) this.owner;
        View targetView = (View) this.view;
        Runnable[] refreshRunnables = (Runnable[]) this.callbacks;
        int demoTourModeFlag = BaseActivity.DEFAULT_FLAG;
        // Reads the insets for type mask 7 from the platform insets object.
        InsetsBounds systemBarInsets = insets.impl.getInsets(7);
        // Null checks let layouts without an app bar or bottom bar skip padding. Only the app
        // bar's top and the bottom bar's bottom change; the other sides keep their current
        // padding.
        if (activity.appBar != null) {
            activity.appBar.setPadding(activity.appBar.getPaddingLeft(), systemBarInsets.top, activity.appBar.getPaddingRight(), activity.appBar.getPaddingBottom());
        }
        if (activity.bottomActionsContainer != null) {
            activity.bottomActionsContainer.setPadding(
                    activity.bottomActionsContainer.getPaddingLeft(),
                    activity.bottomActionsContainer.getPaddingTop(),
                    activity.bottomActionsContainer.getPaddingRight(),
                    systemBarInsets.bottom + this.mode);
        }
        // Only the first runnable is used, so the array needs at least one element or this throws
        // ArrayIndexOutOfBoundsException. post runs it later on the view's thread, not during this
        // call.
        targetView.post(refreshRunnables[0]);
        // The insets are returned as received, so this listener does not consume them.
        return insets;
    }
}
