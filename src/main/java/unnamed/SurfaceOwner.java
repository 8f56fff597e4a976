package unnamed;

import android.view.Surface;

/** Whoever currently draws into a preview surface; told when the surface goes away. */
public interface SurfaceOwner {
    void onSurfaceReleased(Surface surface);
}
