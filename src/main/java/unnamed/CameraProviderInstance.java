package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

/** The camera provider of this process once its initialisation future has completed. */
public final class CameraProviderInstance extends CameraProvider {
    public CameraProviderInstance(ProcessCameraProvider process) {
        super(process);
    }
}
