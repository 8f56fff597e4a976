package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** Camera2 CameraManager access with query failures as CameraQueryException. */
public final class CameraManagerWrapper {
    public final CameraManager manager;

    public CameraManagerWrapper(Context context) {
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public final CameraCharacteristics getCharacteristics(String cameraId) throws CameraQueryException {
        try {
            return manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | RuntimeException e) {
            throw new CameraQueryException(e);
        }
    }
}
