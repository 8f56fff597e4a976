package unnamed;

import androidx.camera.core.CameraInfo;

/** A bound camera's info, read through LensFacing (zoom state as a LiveData). */
public final class CameraInfo3 {
    public final LensFacing delegate;

    public CameraInfo3(CameraInfo info) {
        this.delegate = new LensFacing(info);
    }
}
