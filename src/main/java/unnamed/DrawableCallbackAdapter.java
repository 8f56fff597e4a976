/*
 * Each callback ignores its drawable argument and calls the matching invalidateSelf, scheduleSelf
 * or unscheduleSelf method on delegate. The delegate therefore handles invalidation and scheduling
 * as though they came from its own drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Forwards drawable callbacks to the wrapping drawable.
 */
public final class DrawableCallbackAdapter implements Drawable.Callback {

    public final DrawableDelegate delegate;

    public DrawableCallbackAdapter(DrawableDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        delegate.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        // The runnable and its time l are passed on unchanged.
        delegate.scheduleSelf(runnable, l);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        delegate.unscheduleSelf(runnable);
    }
}
