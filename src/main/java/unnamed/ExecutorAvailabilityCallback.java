package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * Passes camera availability events to a callback on an executor. Once disabled is set (under lock)
 * the wrapper is unregistered and drops further events.
 */
public final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public boolean disabled;
    private final Executor executor;
    private final CameraManager.AvailabilityCallback callback;

    public ExecutorAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    private boolean disabled() {
        synchronized (lock) {
            return disabled;
        }
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        if (!disabled()) {
            executor.execute(() -> callback.onCameraAvailable(cameraId));
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        if (!disabled()) {
            executor.execute(() -> callback.onCameraUnavailable(cameraId));
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        if (!disabled()) {
            executor.execute(callback::onCameraAccessPrioritiesChanged);
        }
    }
}
