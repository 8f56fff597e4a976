package unnamed;

import android.animation.TimeInterpolator;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A bar shown over content for a while: its content layout, the durations its animations use and
 * what happens once it is fully shown or hidden.
 */
public class TransientBar {
    public final SnackbarContentLayout contentLayout;
    public final int totalDuration;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public boolean shown;
    /** The easing of the content fades: the theme's emphasized easing, as the Material bar uses. */
    public final TimeInterpolator contentInterpolator;
    /** Told when the bar has been shown (onStart) and when it has gone (onEnd); may be null. */
    public AnimationCallback callback;

    public TransientBar(SnackbarContentLayout contentLayout, int totalDuration, int fadeInDuration, int fadeOutDuration) {
        this.contentLayout = contentLayout;
        this.totalDuration = totalDuration;
        this.fadeInDuration = fadeInDuration;
        this.fadeOutDuration = fadeOutDuration;
        this.contentInterpolator = MotionUtils.resolveThemeInterpolator(contentLayout.getContext(),
                com.google.android.material.R.attr.motionEasingEmphasizedInterpolator,
                AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
    }

    /** The show animation ended: announce the bar to accessibility and tell the callback. */
    public void onShown() {
        shown = true;
        contentLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        if (callback != null) {
            callback.onStart();
        }
    }

    /** The hide animation ended: take the bar out of its parent and tell the callback. */
    public void onHidden() {
        shown = false;
        ViewParent parent = contentLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(contentLayout);
        }
        if (callback != null) {
            callback.onEnd();
        }
    }
}
