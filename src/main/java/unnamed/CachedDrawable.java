package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable shared as is: its constant state hands out this same instance. */
public final class CachedDrawable extends DrawableDelegate {
    public CachedDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    public ConstantState getConstantState() {
        return new DrawableStateWrapper(this);
    }
}
