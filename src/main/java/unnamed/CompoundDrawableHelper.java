package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;

/** Keeps the drawableTint of a text view and applies it to all of its compound drawables. */
public final class CompoundDrawableHelper {
    private final TextView view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public CompoundDrawableHelper(TextView view) {
        this.view = view;
    }

    /** Reads drawableTint and drawableTintMode from the attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.AppCompatTextView_drawableTint)) {
                tintList = a.getColorStateList(R.styleable.AppCompatTextView_drawableTint);
            }
            if (a.hasValue(R.styleable.AppCompatTextView_drawableTintMode)) {
                tintMode = BackgroundTintHelper.parseTintMode(a.getInt(R.styleable.AppCompatTextView_drawableTintMode, -1));
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    /** Tints the relative and absolute compound drawables with the kept tint. */
    public void applyTint() {
        if (tintList == null && tintMode == null) {
            return;
        }
        for (Drawable d : view.getCompoundDrawables()) {
            tint(d);
        }
        for (Drawable d : view.getCompoundDrawablesRelative()) {
            tint(d);
        }
    }

    private void tint(Drawable d) {
        if (d != null) {
            BackgroundTintHelper.tint(d, tintList, tintMode, view);
        }
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
    }
}
