package unnamed;

import android.util.Size;
import android.view.Surface;

/**
 * A request for a surface of the given resolution that camera frames will be drawn into. The
 * surface is supplied once; later offers are refused.
 */
public class PreviewRequest {
    public final Size resolution;
    private Surface surface;

    public PreviewRequest(Size resolution) {
        this.resolution = resolution;
    }

    /**
     * Gives the request its surface; returns false when one was supplied before.
     */
    public synchronized boolean supplySurface(Surface surface) {
        if (this.surface != null) {
            return false;
        }
        this.surface = surface;
        return true;
    }

    public synchronized Surface getSurface() {
        return surface;
    }
}
