package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Owns a capture controller and, when it made them, the camera thread and its executor. */
public final class CameraThreadOwner {
    public final CaptureController captureController;
    public final HandlerThread handlerThread;
    public final Executor executor;

    public CameraThreadOwner(CaptureController captureController, HandlerThread handlerThread, Executor executor) {
        this.captureController = captureController;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
