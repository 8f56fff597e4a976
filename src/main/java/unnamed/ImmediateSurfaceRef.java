package unnamed;

import android.util.Size;
import android.view.Surface;

/** A deferred surface whose surface exists from the start, with its size and image format. */
public final class ImmediateSurfaceRef extends DeferredSurface {
    public final Surface surface;
    public final Size size;
    public final int format;

    public ImmediateSurfaceRef(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }

    @Override
    public Surface provideSurface() {
        return surface;
    }
}
