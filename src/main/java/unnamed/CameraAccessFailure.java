package unnamed;

import android.hardware.camera2.CameraAccessException;

/** A camera access failure, with the platform's reason code. */
public final class CameraAccessFailure extends Exception {
    public final int reason;

    public CameraAccessFailure(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
