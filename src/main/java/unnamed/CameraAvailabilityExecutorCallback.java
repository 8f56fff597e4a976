/*
 * Forwards camera availability events from CameraManager onto a caller-supplied Executor, wrapping
 * each event in a task object that refers back to this instance. Every override checks the shared
 * closed flag under lock before scheduling, so once closed is set true under that same lock, no
 * further tasks are queued.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

public final class CameraAvailabilityExecutorCallback extends CameraManager.AvailabilityCallback {

    /**
     * Guards closed; execute is called while it is still held, so a close made under this lock
     * cannot slip in between the check and the scheduling.
     */
    public final Object lock = new Object();
    public boolean closed = false;
    public final Executor executor;
    public final CameraManager.AvailabilityCallback callback;

    public CameraAvailabilityExecutorCallback(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onCameraAccessPrioritiesChanged() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            executor.execute(new IndexedTask(15, this));
        }
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            // This task differs from the one queued by onCameraUnavailable only by its int
            // argument, 0 here versus 1 there.
            executor.execute(new CameraAvailabilityNotifier(this, cameraId, 0));
        }
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            executor.execute(new CameraAvailabilityNotifier(this, cameraId, 1));
        }
    }
}
