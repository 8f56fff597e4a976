package unnamed;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * A preview surface request from a camera (surfaceRef). provideSurface registers the listener
 * told about the camera's output info, which is sent to it at once.
 */
public final class PreviewSurfaceRequest extends PreviewRequest {
    public final TransformNode surfaceRef;

    public PreviewSurfaceRequest(Size resolution, TransformNode surfaceRef) {
        super(resolution);
        this.surfaceRef = surfaceRef;
    }

    public void provideSurface(Executor executor, SurfaceCallback listener) {
        TransformInfo info = surfaceRef.getRequestInfo();
        executor.execute(() -> listener.onEvent(info));
    }
}
