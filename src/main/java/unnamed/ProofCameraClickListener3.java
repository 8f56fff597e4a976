/*
 * Starts a package export from the proof camera activity for one media item and a list of items
 * when the view is clicked. The mode sets only the first argument to exportPackage: mode 1 passes
 * 4, while modes 0 and 2 and any other value pass 1. Every branch passes 1 as the second argument
 * and false as the last. Whether the media item has a linked item is checked at click time, not
 * when the listener is built.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.List;

public final class ProofCameraClickListener3 implements View.OnClickListener {
    public final int mode;
    public final ProofCameraActivity activity;
    public final MediaItem captureState;
    public final List items;

    public ProofCameraClickListener3(ProofCameraActivity proofCameraActivity, MediaItem mediaItem, List list, int mode) {
        this.mode = mode;
        this.activity = proofCameraActivity;
        this.captureState = mediaItem;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Tells exportPackage whether this media item has a linked item.
                boolean hasLinkedItem = this.captureState.linkedItem != null;
                this.activity.exportPackage(1, 1, this.items, hasLinkedItem, this.captureState, false);
                break;
            }
            case 1: {
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                boolean hasLinkedItem = this.captureState.linkedItem != null;
                // The only branch that passes 4 as the first argument.
                this.activity.exportPackage(4, 1, this.items, hasLinkedItem, this.captureState, false);
                break;
            }
            case 2: {
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                boolean hasLinkedItem = this.captureState.linkedItem != null;
                this.activity.exportPackage(1, 1, this.items, hasLinkedItem, this.captureState, false);
                break;
            }
            default: {
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                boolean hasLinkedItem = this.captureState.linkedItem != null;
                this.activity.exportPackage(1, 1, this.items, hasLinkedItem, this.captureState, false);
                break;
            }
        }
    }
}
