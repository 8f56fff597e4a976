/*
 * Calls onToggle and then afterToggle on a ToggleTarget with the boolean captured at construction.
 * Both switch branches make the same two calls in that order, so kind does not change which calls
 * are made.
 */
package unnamed;

import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ToggleRunnable
        implements Runnable {
    public final int kind;
    public final ToggleTarget owner;
    public final boolean flag;

    public ToggleRunnable(ToggleTarget owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        ToggleTarget owner = this.owner;
        switch (kind) {
            case 0: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // afterToggle always follows onToggle, and both receive the same flag.
                owner.onToggle(flag);
                owner.afterToggle(flag);
                return;
            }
            default: {
                owner.onToggle(flag);
                owner.afterToggle(flag);
                return;
            }
        }
    }
}
