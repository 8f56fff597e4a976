/*
 * Drives a floating action button's elevation through a StateListAnimator. setElevation builds one
 * animator per state with createStateAnimator and installs the set. It then refreshes padding when
 * compat padding is on or a minimum touch target is enforced and the button is smaller than it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public final class FabElevationImpl extends FabImplBase {

    public StateListAnimator originalStateListAnimator;

    @Override
    public final void setElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        FloatingActionButton fabRef = this.fabView;
        StateListAnimator currentAnimator = fabRef.getStateListAnimator();
        // Rebuilds only while the button still holds the animator this object last installed, or
        // when both are null on the first call. An animator set elsewhere is left in place.
        if (currentAnimator == originalStateListAnimator) {
            StateListAnimator newAnimator = new StateListAnimator();
            // A StateListAnimator plays the first state set that matches, so pressed comes before
            // hover and focus, plain enabled comes after them, and the empty set is last as the
            // catch-all for disabled.
            newAnimator.addState(FabImplBase.PRESSED_ENABLED_STATE_SET, createStateAnimator(elevation, pressedTranslationZ));
            newAnimator.addState(FabImplBase.HOVERED_FOCUSED_ENABLED_STATE_SET, createStateAnimator(elevation, hoveredFocusedTranslationZ));
            newAnimator.addState(FabImplBase.FOCUSED_ENABLED_STATE_SET, createStateAnimator(elevation, hoveredFocusedTranslationZ));
            newAnimator.addState(FabImplBase.HOVERED_ENABLED_STATE_SET, createStateAnimator(elevation, hoveredFocusedTranslationZ));

            AnimatorSet enabledAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // Enabled state: jump to the base elevation, then ease translationZ back to 0 over 100
            // ms, one step after the other.
            animators.add(ObjectAnimator.ofFloat(fabRef, "elevation", elevation).setDuration(0L));
            animators.add(ObjectAnimator.ofFloat(fabRef, View.TRANSLATION_Z, 0f).setDuration(100L));
            enabledAnimator.playSequentially(animators.toArray(new Animator[0]));
            enabledAnimator.setInterpolator(FabImplBase.ELEVATION_ANIM_INTERPOLATOR);
            newAnimator.addState(FabImplBase.ENABLED_STATE_SET, enabledAnimator);
            newAnimator.addState(FabImplBase.EMPTY_STATE_SET, createStateAnimator(0f, 0f));

            originalStateListAnimator = newAnimator;
            fabRef.setStateListAnimator(newAnimator);
        }

        if (fabRef.getUseCompatPadding()
                || (this.ensureMinTouchTarget && getSizeDimension() < minTouchTargetSize)) {
            updatePadding();
        }
    }

    /**
     * Sets elevation instantly and animates translationZ to the given value over 100 ms, with both
     * starting together.
     */
    public final AnimatorSet createStateAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(
            ObjectAnimator.ofFloat(this.fabView, "elevation", elevation).setDuration(0L)
        ).with(
            ObjectAnimator.ofFloat(this.fabView, View.TRANSLATION_Z, hoveredFocusedTranslationZ).setDuration(100L)
        );
        set.setInterpolator(FabImplBase.ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }

    public FabElevationImpl(FloatingActionButton floatingActionButton, ProofCameraDispatcher proofCameraDispatcher) {
        super(floatingActionButton, proofCameraDispatcher);
    }
}
