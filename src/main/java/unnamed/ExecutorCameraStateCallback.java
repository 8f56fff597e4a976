package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

/** Passes camera device state callbacks to a callback on an executor. */
public final class ExecutorCameraStateCallback extends CameraDevice.StateCallback {
    private final Executor executor;
    private final CameraDevice.StateCallback callback;

    public ExecutorCameraStateCallback(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }

    @Override
    public void onClosed(CameraDevice camera) {
        executor.execute(() -> callback.onClosed(camera));
    }
}
