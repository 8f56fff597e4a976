/*
 * Animator update listener that fades an app bar's fill from one colour to another as a
 * ValueAnimator runs. On each frame it reads the animated fraction and blends the default colours
 * of the start and end state lists. It writes the result into the shared OffsetOwner's fill and
 * tints the status bar foreground when that foreground's recorded original colour matches the
 * target. It then reports the fill to the bar's lift-on-scroll listeners, read through
 * ViewCompatHelper.libraryField.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final OffsetOwner backgroundDrawable;
    public final ColorStateList fromColor;
    /**
     * Compared with the recorded foreground colour; a null here never matches, so the foreground
     * is then left alone.
     */
    public final Integer targetColor;
    public final ColorStateList toColor;

    /**
     * Arguments map by position: animator becomes appBarLayout, backgroundColor the start colour,
     * targetBarColor the end colour, fadeOffset the painted overlay, otherColorState the target
     * colour.
     */
    public AppBarColorAnimator(
            AppBarLayout animator, ColorStateList backgroundColor,
            ColorStateList targetBarColor, OffsetOwner fadeOffset, Integer otherColorState) {
        this.appBarLayout = animator;
        this.fromColor = backgroundColor;
        this.toColor = targetBarColor;
        this.backgroundDrawable = fadeOffset;
        this.targetColor = otherColorState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final AppBarLayout appBarLayout = this.appBarLayout;
        // Fetched on every frame, not cached; the isEmpty call below needs the lookup to return a
        // non-null list.
        final java.util.List arrayList = (java.util.List) ViewCompatHelper.libraryField(appBarLayout, "liftOnScrollListeners");
        // The animator must produce Float values, or this cast fails.
        final float fraction = ((Float) (valueAnimator.getAnimatedValue())).floatValue();
        // Only default colours are blended, so any per-state colours are dropped and the overlay
        // gets a single-colour list.
        final int interpolatedColor = ColorUtils2.blend(fromColor.getDefaultColor(), fraction, toColor.getDefaultColor());
        final ColorStateList valueOf = ColorStateList.valueOf(interpolatedColor);
        final OffsetOwner targetOverlay = this.backgroundDrawable;
        targetOverlay.setFillColor(valueOf);
        Drawable drawable = appBarLayout.getStatusBarForeground();
        if (drawable != null) {
            Integer num = (Integer) ViewCompatHelper.libraryField(appBarLayout, "statusBarForegroundOriginalColor");
            // num is checked first because the recorded colour may be unset.
            if (num != null && num.equals(this.targetColor)) {
                DrawableCompatUtils.setTint(drawable, interpolatedColor);
            }
        }
        if (!arrayList.isEmpty()) {
            for (Object obj : arrayList) {
                // Listeners get the colour read back from the overlay state, with an elevation
                // argument of 0; null entries and a missing fill are skipped.
                if (obj != null && targetOverlay.state.fillColor != null) {
                    ((AppBarLayout.LiftOnScrollListener) obj).onUpdate(
                            0f, targetOverlay.state.fillColor.getDefaultColor());
                }
            }
        }
    }
}
