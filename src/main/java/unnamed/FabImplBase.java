package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shared part of a floating action button's elevation handling: the state sets its animators are
 * keyed on, the button, its shadow delegate and the minimum touch target padding.
 */
public abstract class FabImplBase {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET =
            {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final FloatingActionButton fabView;
    public final ProofCameraDispatcher shadowDelegate;
    public boolean ensureMinTouchTarget;
    public int minTouchTargetSize;
    /** The padding last applied around the button so it reaches the minimum touch target. */
    public final Rect touchPadding = new Rect();

    protected FabImplBase(FloatingActionButton fabView, ProofCameraDispatcher shadowDelegate) {
        this.fabView = fabView;
        this.shadowDelegate = shadowDelegate;
    }

    /** Installs the resting elevation and the extra translationZ for hover/focus and press. */
    public abstract void setElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    /**
     * Pads the button evenly so its touch area reaches minTouchTargetSize when that is enforced;
     * otherwise removes the padding added earlier.
     */
    public void updatePadding() {
        int size = Math.min(fabView.getMeasuredWidth(), fabView.getMeasuredHeight());
        int inset = ensureMinTouchTarget ? Math.max(0, (minTouchTargetSize - size) / 2) : 0;
        fabView.setPadding(
                fabView.getPaddingLeft() - touchPadding.left + inset,
                fabView.getPaddingTop() - touchPadding.top + inset,
                fabView.getPaddingRight() - touchPadding.right + inset,
                fabView.getPaddingBottom() - touchPadding.bottom + inset);
        touchPadding.set(inset, inset, inset, inset);
    }

    /**
     * The button's diameter in pixels: its custom size when set, else 40 dp for the mini size and
     * 56 dp for the normal one; the auto size is mini on screens narrower than 470 dp.
     */
    public int getSizeDimension() {
        if (fabView.getCustomSize() != FloatingActionButton.NO_CUSTOM_SIZE) {
            return fabView.getCustomSize();
        }
        android.content.res.Resources res = fabView.getResources();
        int size = fabView.getSize();
        if (size == FloatingActionButton.SIZE_AUTO) {
            size = res.getConfiguration().screenWidthDp < 470
                    ? FloatingActionButton.SIZE_MINI : FloatingActionButton.SIZE_NORMAL;
        }
        float dp = size == FloatingActionButton.SIZE_MINI ? 40f : 56f;
        return Math.round(dp * res.getDisplayMetrics().density);
    }
}
