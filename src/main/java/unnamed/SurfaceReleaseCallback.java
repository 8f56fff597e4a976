package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/**
 * Frees an input surface of a single-input processor once the camera is done with it: the frame
 * listener is detached, texture and surface are released and the input count drops.
 */
public final class SurfaceReleaseCallback implements Consumer<Surface> {
    public final GlFrameProcessor processor;
    public final InputSurfaceRequest request;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseCallback(GlFrameProcessor processor, InputSurfaceRequest request,
            SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Surface released) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
