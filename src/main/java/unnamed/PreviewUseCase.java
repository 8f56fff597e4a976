package unnamed;

import androidx.camera.core.Preview;

/** A camera preview use case (CameraX Preview). */
public final class PreviewUseCase {
    public final Preview preview;

    public PreviewUseCase(Preview preview) {
        this.preview = preview;
    }

    public final void setSurfaceProvider(Preview.SurfaceProvider provider) {
        preview.setSurfaceProvider(provider);
    }
}
