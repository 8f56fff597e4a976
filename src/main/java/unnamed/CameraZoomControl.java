package unnamed;

import androidx.camera.core.CameraControl;

/** Zoom requests to a bound camera (CameraX CameraControl). */
public final class CameraZoomControl {
    public final CameraControl control;

    public CameraZoomControl(CameraControl control) {
        this.control = control;
    }

    /** Completes when the camera reached the ratio; fails if it is out of range. */
    public final ListenableFuture2 setZoomRatio(float ratio) {
        return new FutureHolder(control.setZoomRatio(ratio));
    }
}
