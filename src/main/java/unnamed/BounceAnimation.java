package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** A tap bounce: shrink to the given scale, then spring back to full size. */
public final class BounceAnimation implements Runnable {
    public final View view;
    public final float scaleX;
    public final float scaleY;
    public final long downMs;
    public final long upMs;

    public BounceAnimation(View view, float scaleX, float scaleY, long downMs, long upMs) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.downMs = downMs;
        this.upMs = upMs;
    }

    @Override
    public void run() {
        view.animate().cancel();
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(downMs)
                .setInterpolator(ButtonAnimations.DECELERATE)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(upMs)
                        .setInterpolator(new DecelerateInterpolator()).start())
                .start();
    }
}
