package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public abstract class ViewAnimations {
    /** The animator made for each view, so every caller animating a view drives the same one. */
    public static WeakHashMap<View, ViewAnimator> animators = new WeakHashMap<>();

    /** The view's animator, made on first use and kept while the view lives. */
    public static ViewAnimator animate(View view) {
        ViewAnimator animator = animators.get(view);
        if (animator == null) {
            animator = new ViewAnimator(view);
            animators.put(view, animator);
        }
        return animator;
    }

    public static void animateBounce(View view) {
        // Detached views are skipped; posting runs the bounce on the view's next message loop
        // pass.
        if (!view.isAttachedToWindow()) return;
        view.post(new BounceAnimation(view, 0.94f, 0.92f, 45L, 65L));
    }
}
