package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/** End actions of the shutter press. Kind 3 springs the shutter back to full size. */
public final class ShutterResetRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ShutterResetRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default:
                view.animate().scaleX(1f).scaleY(1f).setDuration(140L)
                        .setInterpolator(new OvershootInterpolator(2f)).start();
                break;
        }
    }
}
