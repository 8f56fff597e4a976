package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraInfo;

/**
 * The Camera2 implementation view of a camera: its Camera2 id and characteristics. cameraInfo,
 * impl and characteristics all refer to this object, which answers characteristic lookups.
 */
public final class Camera2Info extends LensFacing {
    public final Camera2CameraInfo camera2;
    public final String cameraId;
    public final Camera2Info cameraInfo;
    public final Camera2Info impl;
    public final Camera2Info characteristics;

    public Camera2Info(CameraInfo info) {
        super(info);
        this.camera2 = Camera2CameraInfo.from(info);
        this.cameraId = camera2.getCameraId();
        this.cameraInfo = this;
        this.impl = this;
        this.characteristics = this;
    }

    @Override
    public LensFacing getImplementation() {
        return this;
    }

    /** The value of a camera characteristic, or null when the camera does not report it. */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return camera2.getCameraCharacteristic(key);
    }
}
