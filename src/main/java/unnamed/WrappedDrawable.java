package unnamed;

import android.graphics.drawable.Drawable;

/** Wraps a drawable; its constant state builds new wrappers around copies of the wrapped one. */
public final class WrappedDrawable extends DrawableDelegate {
    public WrappedDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    public ConstantState getConstantState() {
        ConstantState state = wrapped != null ? wrapped.getConstantState() : null;
        return state != null ? new DrawableStateWrapper(state) : null;
    }
}
