package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** End actions of view animations. Kind 0 settles a pulsed view back to scale 1. */
public final class ViewScaleEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewScaleEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                view.animate().scaleX(1f).scaleY(1f).setDuration(220L)
                        .setInterpolator(new DecelerateInterpolator()).start();
                break;
        }
    }
}
