package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * How a preview view shows camera frames. attachSurface creates the drawing view for a request
 * and supplies its surface; the callback is told once that surface is no longer in use.
 */
public abstract class PreviewStreamState {
    public final FrameLayout parent;
    public final PreviewStateHolder holder;

    protected PreviewStreamState(FrameLayout parent, PreviewStateHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    public abstract void attachSurface(PreviewSurfaceRequest request, SurfaceCallback onSurfaceNotInUse);

    /**
     * Replaces the parent's content with the drawing view, sized to fill it.
     */
    protected final void show(View view) {
        parent.removeAllViews();
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
