/*
 * Turns a click into one of three ProofCameraActivity actions on the MediaItem given at
 * construction, chosen by the action code: 0 opens the share dialog for the item's group, 1 shows
 * the item, and every other code stashes and then shows it. The listener keeps both the activity
 * and the item, so each click acts on the same pair.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ProofCameraClickListener
implements View.OnClickListener {
    public final int action;
    public final ProofCameraActivity activity;
    public final MediaItem item;

    public ProofCameraClickListener(ProofCameraActivity proofCameraActivity, MediaItem mediaItem, int n) {
        this.action = n;
        this.activity = proofCameraActivity;
        this.item = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                String string = "proofcamera".toLowerCase();
                String string2 = "proofcamera";
                boolean bl = string2.equalsIgnoreCase(string);
                if (!bl) break;
                MediaItem mediaItem = this.item;
                // An item without a group has nothing to share, so the click does nothing.
                if (mediaItem.group == null) break;
                ProofCameraActivity proofCameraActivity = this.activity;
                // The dialog gets the item's display name and every item of its group, not only
                // this one.
                proofCameraActivity.showShareDialog(proofCameraActivity.getDisplayName(mediaItem), proofCameraActivity.getGroupItems(mediaItem.group), false, null);
                break;
            }
            case 1: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                MediaItem mediaItem = this.item;
                proofCameraActivity.showItem(mediaItem);
                break;
            }
            default: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                MediaItem mediaItem = this.item;
                // Any code other than 0 and 1 ends up here, so a bad code still stashes and shows
                // the item rather than doing nothing.
                proofCameraActivity.stashAndShowItem(mediaItem, false);
            }
        }
    }
}
