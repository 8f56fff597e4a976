package unnamed;

import android.view.Surface;

/** Where a decoded frame is drawn: a surface and its size. */
public final class RenderTarget {
    public final Surface surface;
    public final int width;
    public final int height;

    public RenderTarget(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }
}
