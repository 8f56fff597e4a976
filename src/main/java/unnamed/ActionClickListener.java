/*
 * Routes clicks from several camera, sharing and session-history controls through one
 * View.OnClickListener. The kind set at construction picks a branch of onClick. That branch casts
 * the three untyped fields to its own types and calls into ProofCameraActivity, a dialog or
 * SessionHistoryActivity. The fields are final, so each listener stays bound to one action and the
 * objects it was given. Callers must put each object in the slot the chosen kind expects, or the
 * casts throw ClassCastException when the view is clicked.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 6 each have their own case, and 7 or any other value
     * falls into the default branch.
     */
    public final int kind;
    public final Object owner, payload, extra;

    /**
     * Builds a kind 5 listener; the schedule goes into extra and the item into payload, matching
     * the casts in case 5.
     */
    public ActionClickListener(ProofCameraActivity activity, CaptureSchedule schedule, MediaItem item) {
        this.kind = 5;
        this.owner = activity;
        this.extra = schedule;
        this.payload = item;
    }

    /**
     * Builds a kind 7 listener, which the default branch handles. The checkbox, collector and
     * dialog are stored, but the map argument is not kept.
     */
    public ActionClickListener(AlertDialogHolder dialog, ItemCollector collector, CheckBox checkBox, LinkedHashMap map) {
        this.kind = 7;
        List emptyList = Collections.EMPTY_LIST;
        this.owner = checkBox;
        this.payload = collector;
        this.extra = dialog;
    }

    public ActionClickListener(Object owner, Object payload, Object extra, int kind) { this.kind = kind; this.owner = owner; this.payload = payload; this.extra = extra; }

    @Override
    public final void onClick(View v) {
        int s = 0;
        boolean collapsed;
        switch (this.kind) {
            case 0:
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.owner;
                MediaItem item = (MediaItem) this.payload;
                ArrayList uris = (ArrayList) this.extra;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                proofCameraActivity.showShareDialog(proofCameraActivity.getDisplayName(item), uris, false, null);
                return;
            case 1:
                ProofCameraActivity proofCameraActivity2 = (ProofCameraActivity) this.owner;
                MediaItem item1 = (MediaItem) this.payload;
                AlertDialogHolder alertDialogHolder = (AlertDialogHolder) this.extra;
                PathInterpolator pathInterpolator1 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                proofCameraActivity2.saveMediaNote(item1, null, alertDialogHolder);
                return;
            case 2:
                ProofCameraActivity shareActivity = (ProofCameraActivity) this.owner;
                AlertDialogHolder shareDialog = (AlertDialogHolder) this.payload;
                ArrayList shareList = (ArrayList) this.extra;
                PathInterpolator pathInterpolator5 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The choice dialog is dismissed before the limit check, so it closes on either
                // path.
                shareDialog.dismiss();
                boolean unlocked = shareActivity.isUnlocked();
                // Shares directly only when ShareLimitPolicy accepts the item count, given the
                // unlock state and the configured maximum; otherwise the same list goes to
                // showLimitNotice instead.
                if (ShareLimitPolicy.allowsDirectShare(shareList.size(), unlocked, shareActivity.shareSettings.maxShareCount())) {
                    shareActivity.shareItems(shareList);
                } else {
                    shareActivity.showLimitNotice(4, 3, shareList);
                }
                return;
            case 3:
                ProofCameraActivity proofCameraActivity3 = (ProofCameraActivity) this.owner;
                IconButton iconButton = (IconButton) this.payload;
                ItemSelection playlist = (ItemSelection) this.extra;
                PathInterpolator pathInterpolator3 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Runs the group action for the clicked icon button with the selection's items,
                // label and kind, passing a new ResourceCleanupRunnable of kind 6 last.
                proofCameraActivity3.applyGroupAction(iconButton, playlist.items, playlist.label, playlist.kind, new ResourceCleanupRunnable(6));
                return;
            case 4:
                ProofCameraActivity proofCameraActivity4 = (ProofCameraActivity) this.owner;
                TextView textView = (TextView) this.payload;
                MaterialButton materialButton = (MaterialButton) this.extra;
                PathInterpolator pathInterpolator4 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // 0 is View.VISIBLE. A visible view leaves collapsed false, so s becomes 8
                // (View.GONE) and the text is hidden. A hidden or invisible view keeps s at 0 and
                // is shown, so collapsed actually means the text is about to expand.
                if (textView.getVisibility() == 0) {
                    collapsed = false;
                } else {
                    collapsed = true;
                }
                if (!collapsed) {
                    s = 8;
                }
                textView.setVisibility(s);
                // The button is selected exactly when the text becomes visible. Its spoken
                // description joins the details label with the expanded or collapsed string for
                // the new state.
                materialButton.setSelected(collapsed);
                materialButton.setContentDescription(proofCameraActivity4.lookupString("ui_zip_details", "") + ". " + proofCameraActivity4.lookupString(collapsed ? "ui_expanded" : "ui_collapsed", ""));
                return;
            case 5:
                ProofCameraActivity proofCameraActivity5 = (ProofCameraActivity) this.owner;
                CaptureSchedule schedule = (CaptureSchedule) this.extra;
                MediaItem item2 = (MediaItem) this.payload;
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                proofCameraActivity5.showReminderDialog(schedule, item2);
                return;
            case 6:
                HistoryHolder holder = (HistoryHolder) this.owner;
                SessionHistoryActivity activity = (SessionHistoryActivity) this.payload;
                SavedSession session = (SavedSession) this.extra;
                int position = -1;
                if (holder.boundAdapter != null && holder.recyclerView != null) {
                    androidx.recyclerview.widget.RecyclerView.Adapter currentAdapter = holder.recyclerView.getAdapter();
                    if (currentAdapter != null) {
                        int index = holder.recyclerView.getChildAdapterPosition(holder.itemView);
                        // The position is used only if the row has an adapter position and the
                        // holder's bound adapter is the same instance the RecyclerView now uses. A
                        // holder left over from a swapped adapter keeps -1.
                        if (index != -1 && holder.boundAdapter == currentAdapter) {
                            position = index;
                        } else {
                            position = -1;
                        }
                    }
                }
                // With no valid position the click is ignored and no dialog is built.
                if (position != -1) {
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = session.name;
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
                    builder.setTitle(R.string.dialog_delete_title);
                    // The message is dialog_delete_message formatted with the session's name as
                    // its only argument.
                    builder.params.message = activity.getString(R.string.dialog_delete_message, formatArgs);
                    // DeleteClickListener captures the position found above, so a confirmed delete
                    // targets the row as it was at click time. The negative button has no
                    // listener.
                    AlertDialogHolder deleteDialog = builder.setPositiveButton(R.string.dialog_delete_positive, new DeleteClickListener(activity, position)).setNegativeButton(R.string.dialog_delete_negative, null).create();
                    deleteDialog.setOnShowListener(new DeleteDialogShowListener(activity, deleteDialog));
                    deleteDialog.show();
                    return;
                }
                return;
            default:
                List emptyList = Collections.EMPTY_LIST;
                CompoundButton button = (CheckBox) this.owner;
                ItemCollector collector = (ItemCollector) this.payload;
                AlertDialogHolder dialog = (AlertDialogHolder) this.extra;
                ItemVisitor visitor = new ItemVisitor(1);
                Iterator iterator = emptyList.iterator();
                if (iterator.hasNext()) {
                    throw BitFormatter.unexpectedElements(iterator);
                }
                if (button != null) {
                    button.isChecked();
                }
                // Reached for kind 7 and any unmatched kind. The collector is visited with a new
                // ItemVisitor of kind 1, and only then is the dialog dismissed.
                collector.accept(visitor);
                dialog.dismiss();
                return;
        }
    }
}
