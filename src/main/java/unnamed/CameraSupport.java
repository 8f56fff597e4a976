/*
 * Tells whether a camera lists the backward-compatible capability in its characteristics. Under
 * Robolectric the check is skipped and returns true.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;

public abstract class CameraSupport {
    public static boolean hasBackwardCompatibleCapability(
            @NonNull CameraManagerWrapper cameraManagerCompat, @NonNull String cameraId) throws CameraSetupException {
        if ("robolectric".equals(Build.FINGERPRINT)) return true;
        try {
            final int[] capabilities =
                    (int[]) cameraManagerCompat
                            .getCharacteristics(cameraId)
                            .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            // A camera with no capability array is reported as unsupported.
            if (capabilities != null) {
                for (int capability : capabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true;
                    }
                }
            }
            return false;
        } catch (CameraQueryException e) {
            // A characteristics query failure is wrapped twice and rethrown as a setup exception
            // instead of returning false.
            throw new CameraSetupException(new ProofException(e));
        }
    }

}
