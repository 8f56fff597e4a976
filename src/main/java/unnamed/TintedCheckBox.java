/*
 * A CheckBox that tints its background, button and compound drawables through three helpers, and
 * routes caps and input filters through an emoji helper. The helpers read their attributes after
 * the superclass constructor returns. The overrides reapply tint whenever a drawable or the
 * drawable state changes. Overrides that the superclass constructor may call check each helper for
 * null, because final fields are still unassigned at that point.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox subclass that supports background, button, and compound drawable tinting.
 */
public class TintedCheckBox
        extends CheckBox implements CompoundButtonTintable {

    public final CompoundButtonHelper compoundButtonHelper;
    public final BackgroundTintHelper backgroundTintHelper;
    public final CompoundDrawableHelper compoundDrawableHelper;

    /**
     * This field has no initializer, so a helper created lazily while the superclass constructor
     * runs is kept afterwards.
     */
    public EmojiTextHelper emojiTextViewHelper;

    public TintedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // checkContext is static so it can run as part of the argument to super, before the view
        // exists.
        super(checkContext(context), attrs, defStyleAttr);

        EmojiCompatHelper.initialize(getContext(), this);

        // Each helper is created and then loaded from the same attrs and defStyleAttr.
        compoundButtonHelper = new CompoundButtonHelper(this);
        compoundButtonHelper.loadFromAttributes(attrs, defStyleAttr);

        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

        compoundDrawableHelper = new CompoundDrawableHelper(this);
        compoundDrawableHelper.loadFromAttributes(attrs, defStyleAttr);

        getEmojiTextViewHelper().loadFromAttributes(attrs, defStyleAttr);

    }

    /** Checks the context before it is handed to the superclass constructor. */
    private static Context checkContext(Context context) {
        ContextChecks.verify(context);
        return context;
    }

    private EmojiTextHelper getEmojiTextViewHelper() {
        if (emojiTextViewHelper == null) {
            emojiTextViewHelper = new EmojiTextHelper(this);
        }
        return emojiTextViewHelper;
    }

    @Override
    public final void drawableStateChanged() {
        // Tint is reapplied after the state changes, so ColorStateList colors follow states such
        // as checked or pressed.
        super.drawableStateChanged();
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applyTint();
        }
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyTint();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return (backgroundTintHelper != null ? backgroundTintHelper.getTintList() : null);
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintList(tintList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTintHelper != null ? backgroundTintHelper.getTintMode() : null;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The superclass constructor can call this before backgroundTintHelper is assigned, hence
        // the null check.
        super.setBackgroundDrawable(background);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundDrawableChanged();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundResourceChanged(resId);
        }
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        return compoundButtonHelper != null
                ? (ColorStateList) compoundButtonHelper.tintList
                : null;
    }

    @Override
    public void setSupportButtonTintList(ColorStateList tintList) {
        if (compoundButtonHelper != null) {
            compoundButtonHelper.tintList = tintList;
            compoundButtonHelper.hasTintList = true;
            compoundButtonHelper.applyTint();
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return compoundButtonHelper != null
                ? (PorterDuff.Mode) compoundButtonHelper.tintMode
                : null;
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        if (compoundButtonHelper != null) {
            compoundButtonHelper.tintMode = tintMode;
            compoundButtonHelper.hasTintMode = true;
            compoundButtonHelper.applyTint();
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // Resolves the id through DrawableResources and then uses the Drawable overload, so the
        // tint logic runs on that path too.
        setButtonDrawable(DrawableResources.getDrawable(getContext(), resId));
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        if (compoundButtonHelper != null) {
            // Calls alternate: the first call sets skipNextUpdate and applies tint, the second
            // clears it without tinting, and the third tints again.
            if (compoundButtonHelper.skipNextUpdate) {
                compoundButtonHelper.skipNextUpdate = false;
            } else {
                compoundButtonHelper.skipNextUpdate = true;
                compoundButtonHelper.applyTint();
            }
        }
    }

    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The superclass constructor may call this before compoundDrawableHelper is assigned.
        super.setCompoundDrawables(left, top, right, bottom);
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyTint();
        }
    }

    @Override
    public final void setCompoundDrawablesRelative(
            Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        if (compoundDrawableHelper != null) {
            compoundDrawableHelper.applyTint();
        }
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        // There is no null check here, so this getter and the setters below rely on the
        // constructor having finished.
        return compoundDrawableHelper.getTintList();
    }

    public void setSupportCompoundDrawablesTintList(ColorStateList tintList) {
        compoundDrawableHelper.setTintList(tintList);
        compoundDrawableHelper.applyTint();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return compoundDrawableHelper.getTintMode();
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
        compoundDrawableHelper.setTintMode(tintMode);
        compoundDrawableHelper.applyTint();
    }

    public void setEmojiCompatEnabled(boolean enabled) {
        getEmojiTextViewHelper().setEnabled(enabled);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // The filters are first passed through the emoji helper, and the result is what the
        // superclass receives.
        super.setFilters(getEmojiTextViewHelper().applyFilters(filters));
    }
}
