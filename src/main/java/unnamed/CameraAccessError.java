package unnamed;

import android.hardware.camera2.CameraAccessException;

/** A camera service failure, wrapping the platform's CameraAccessException with its reason. */
public final class CameraAccessError extends Exception {
    public final int reason;

    public CameraAccessError(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
