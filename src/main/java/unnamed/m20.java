package unnamed;

import android.hardware.camera2.CameraAccessException;

/** A camera access failure, with the platform's reason code. */
public final class m20 extends Exception {
    public final int reason;

    public m20(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
