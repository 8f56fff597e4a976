package unnamed;

import android.view.View;

public abstract class ViewAnimations {
    public static void animateBounce(View view) {
        // Detached views are skipped; posting runs the bounce on the view's next message loop
        // pass.
        if (!view.isAttachedToWindow()) return;
        view.post(new BounceAnimation(view, 0.94f, 0.92f, 45L, 65L));
    }
}
