/*
 * Scrolls a view vertically to a fixed offset with x reset to 0. Both kind values take the same
 * path.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final View view;
    /**
     * This is an absolute offset given to scrollTo, not a delta, so running the task twice leaves
     * the view at the same position.
     */
    public final int scrollY;

    public ScrollRunnable(View view, int scrollY, int kind) {
        this.kind = kind;
        this.view = view;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = this.scrollY;
                View view = this.view;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                view.scrollTo(0, i);
                return;
            default:
                int i2 = this.scrollY;
                View view2 = this.view;
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                view2.scrollTo(0, i2);
                return;
        }
    }
}
