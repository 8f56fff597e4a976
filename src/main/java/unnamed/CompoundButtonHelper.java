package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;

import com.velretor.photoflowinspector.proofcamera.R;

/**
 * Holds the button tint of a compound button and applies it to the button drawable. The owner
 * writes tintList and tintMode directly and sets the matching has-flag.
 */
public final class CompoundButtonHelper {
    private final CompoundButton view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
    /** Set while applyTint re-sets the button drawable, so the nested call does not tint again. */
    public boolean skipNextUpdate;

    public CompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    /** Reads the button drawable, buttonTint and buttonTintMode from the attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            int resId = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
            if (resId == 0) {
                resId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
            }
            if (resId != 0) {
                view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(), resId));
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                tintList = a.getColorStateList(R.styleable.CompoundButton_buttonTint);
                hasTintList = true;
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                tintMode = BackgroundTintHelper.parseTintMode(a.getInt(R.styleable.CompoundButton_buttonTintMode, -1));
                hasTintMode = tintMode != null;
            }
        } finally {
            a.recycle();
        }
        applyTint();
    }

    /** Tints a mutated copy of the button drawable and sets it back on the button. */
    public void applyTint() {
        Drawable button = view.getButtonDrawable();
        if (button == null || (!hasTintList && !hasTintMode)) {
            return;
        }
        Drawable d = button.mutate();
        if (hasTintList) {
            d.setTintList(tintList);
        }
        if (hasTintMode && tintMode != null) {
            d.setTintMode(tintMode);
        }
        if (d.isStateful()) {
            d.setState(view.getDrawableState());
        }
        view.setButtonDrawable(d);
    }
}
