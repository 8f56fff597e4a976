package unnamed;

import android.hardware.camera2.CameraDevice;

/**
 * The camera device wrapper from API 28, where sessions are created from a SessionConfiguration
 * with its own executor, so no handler is needed.
 */
public final class CameraDeviceCompat28 extends ProofPackageStore {
    public CameraDeviceCompat28(CameraDevice device, HandlerHolder unusedHandler) {
        super(device, unusedHandler);
    }
}
