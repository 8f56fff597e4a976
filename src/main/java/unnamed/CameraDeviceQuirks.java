package unnamed;

import androidx.camera.camera2.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.Quirks;

/** The camera2 device quirks that CameraX loads for this device model. */
public final class CameraDeviceQuirks {
    public static final Quirks QUIRKS = DeviceQuirks.getAll();

    private CameraDeviceQuirks() {
    }
}
