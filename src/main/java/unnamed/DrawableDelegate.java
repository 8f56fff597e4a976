package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws another one. The wrapped drawable's invalidate and schedule requests come
 * back through callback and are passed on as this drawable's own.
 */
public abstract class DrawableDelegate extends Drawable {
    public Drawable wrapped;
    public final Drawable.Callback callback = new DrawableCallbackAdapter(this);

    protected DrawableDelegate(Drawable wrapped) {
        this.wrapped = wrapped;
        if (wrapped != null) {
            wrapped.setCallback(callback);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isStateful() {
        return wrapped != null && wrapped.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return wrapped != null && wrapped.setState(state);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (wrapped != null) {
            wrapped.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (wrapped != null) {
            wrapped.setTintMode(tintMode);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }
}
