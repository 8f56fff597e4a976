package unnamed;

import android.view.Surface;

/** An output surface and its size. */
public final class SurfaceInfo {
    public final Surface surface;
    public final int width;
    public final int height;

    public SurfaceInfo(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }
}
