package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/**
 * Frees an input surface of a two-input processor once the camera is done with it; the
 * processor forgets the texture so no frame is latched from it afterwards.
 */
public final class TextureReleaseCallback implements Consumer<Surface> {
    public final ExportSettings processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public TextureReleaseCallback(ExportSettings processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Surface released) {
        surfaceTexture.setOnFrameAvailableListener(null);
        if (processor.primaryTexture == surfaceTexture) {
            processor.primaryTexture = null;
        }
        if (processor.secondaryTexture == surfaceTexture) {
            processor.secondaryTexture = null;
        }
        surfaceTexture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
