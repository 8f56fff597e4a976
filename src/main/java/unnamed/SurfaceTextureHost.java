package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the SurfaceTexture a view renders into and the Surface made from it. When a new texture
 * arrives, the listeners' outputs are pointed at the new Surface and the old pair is released.
 */
public final class SurfaceTextureHost {
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
