package unnamed;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface handed to a consumer; closing it releases the surface once. */
public final class SurfaceOutput {
    public final Surface surface;
    public final AtomicBoolean closed = new AtomicBoolean();

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public final void close() {
        if (!closed.getAndSet(true)) {
            surface.release();
        }
    }
}
