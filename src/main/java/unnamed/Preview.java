package unnamed;

import android.util.Size;

import androidx.camera.core.ResolutionInfo;

/** The preview use case: hands the view's surface provider on to the CameraX Preview. */
public final class Preview {
    public final androidx.camera.core.Preview delegate;

    public Preview(androidx.camera.core.Preview delegate) {
        this.delegate = delegate;
    }

    public final void setSurfaceProvider(androidx.camera.core.Preview.SurfaceProvider provider) {
        delegate.setSurfaceProvider(provider);
    }

    /** The size of the preview frames: CameraX's choice once bound, otherwise its 4:3 default. */
    public final Size getResolution() {
        ResolutionInfo info = delegate.getResolutionInfo();
        return info != null ? info.getResolution() : CameraStandIn.DEFAULT_PREVIEW_SIZE;
    }
}
