package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velretor.photoflowinspector.proofcamera.R;

/**
 * Keeps the support background tint of a view and applies it to whatever background drawable the
 * view currently has.
 */
public final class BackgroundTintHelper {
    private final View view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    /** Reads backgroundTint and backgroundTintMode from the view's attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                tintList = a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint);
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                tintMode = parseTintMode(a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1));
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    static PorterDuff.Mode parseTintMode(int value) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return null;
        }
    }

    /** Tints the current background, if both it and a tint exist. */
    public void applyTint() {
        Drawable background = view.getBackground();
        if (background == null || (tintList == null && tintMode == null)) {
            return;
        }
        tint(background.mutate(), tintList, tintMode, view);
    }

    /** Gives the drawable the tint that is set and the view's drawable state; compound drawables use it too. */
    static void tint(Drawable d, ColorStateList tintList, PorterDuff.Mode tintMode, View view) {
        if (tintList != null) {
            d.setTintList(tintList);
        }
        if (tintMode != null) {
            d.setTintMode(tintMode);
        }
        if (d.isStateful()) {
            d.setState(view.getDrawableState());
        }
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        applyTint();
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        applyTint();
    }

    /** A new background drawable gets the kept tint. */
    public void onBackgroundDrawableChanged() {
        applyTint();
    }

    /** A background set by resource id is tinted like any other background. */
    public void onBackgroundResourceChanged(int resId) {
        applyTint();
    }
}
