/*
 * Acts as a Drawable.ConstantState in two modes chosen by the constructor. Index 0 delegates to a
 * wrapped platform ConstantState and wraps each new drawable in a WrappedDrawable. Index 1 hands
 * back one CachedDrawable instance and answers theme and configuration queries with base-class
 * defaults or zero.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int index;
    public final Object s;

    public DrawableStateWrapper(Drawable.ConstantState state) {
        super();
        this.index = 0;
        this.s = state;
    }

    public DrawableStateWrapper(CachedDrawable c) {
        super();
        this.index = 1;
        this.s = c;
    }

    @Override
    public boolean canApplyTheme() {
        switch(this.index) {
            case 0: {
                // Theme support follows the wrapped state.
                return ((Drawable.ConstantState)this.s).canApplyTheme();
            }
            default: {
                return super.canApplyTheme();
            }
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch(this.index) {
            case 0: {
                return ((Drawable.ConstantState)this.s).getChangingConfigurations();
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch(this.index) {
            case 0: {
                // Builds a fresh wrapper, fills it with a new drawable from the wrapped state, and
                // sets the wrapper's callback object on that inner drawable so the inner drawable
                // reports through it.
                WrappedDrawable v0 = new WrappedDrawable(null);
                v0.wrapped = ((Drawable.ConstantState)this.s).newDrawable();
                v0.wrapped.setCallback(v0.callback);
                return v0;
            }
            default: {
                // Returns the same CachedDrawable on every call rather than a new copy, so all
                // callers share one drawable and its state.
                return (CachedDrawable)this.s;
            }
        }
    }

    @Override
    public Drawable newDrawable(Resources res) {
        switch(this.index) {
            case 0: {
                WrappedDrawable v0 = new WrappedDrawable(null);
                v0.wrapped = ((Drawable.ConstantState)this.s).newDrawable(res);
                v0.wrapped.setCallback(v0.callback);
                return v0;
            }
            default: {
                // The base ConstantState.newDrawable(Resources) falls back to newDrawable(), so
                // this also yields the cached instance.
                return super.newDrawable(res);
            }
        }
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch(this.index) {
            case 0: {
                WrappedDrawable v0 = new WrappedDrawable(null);
                v0.wrapped = ((Drawable.ConstantState)this.s).newDrawable(res, theme);
                v0.wrapped.setCallback(v0.callback);
                return v0;
            }
            default: {
                return super.newDrawable(res, theme);
            }
        }
    }
}
