package unnamed;

import android.view.Surface;

/** A surface that may be provided later and can be closed; sessions are configured with it. */
public final class SessionSurface {
    public final Surface surface;
    public volatile boolean closed;

    public SessionSurface(Surface surface) {
        this.surface = surface;
    }
}
