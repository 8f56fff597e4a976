package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;

/**
 * The cameras that are open. A release waits until the set is empty: the last camera to close
 * completes releaseCompleter, and both release fields are then cleared.
 */
public final class CameraRegistry {
    public final Object lock = new Object();
    public final HashSet openCameras = new HashSet();
    public ResultCallback2 releaseCompleter;
    public ListenableFuture<Void> releaseFuture;
    /** The CameraX provider the use cases are bound with, when the platform has one. */
    public final androidx.camera.lifecycle.ProcessCameraProvider process;

    public CameraRegistry(androidx.camera.lifecycle.ProcessCameraProvider process) {
        this.process = process;
    }

    /** Unbinds every use case and closes the open cameras. */
    public final void unbindAll() {
        if (process != null) {
            process.unbindAll();
        }
        synchronized (lock) {
            openCameras.clear();
        }
        CameraStandIn.close();
    }
}
