package unnamed;

import androidx.camera.lifecycle.ProcessCameraProvider;

/** The camera use cases bound for a screen; reset unbinds them so they can be bound again. */
public final class CameraBinder {
    public final ProcessCameraProvider provider;

    public CameraBinder(ProcessCameraProvider provider) {
        this.provider = provider;
    }

    public final void reset() {
        provider.unbindAll();
    }
}
