package unnamed;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

/** The CameraX core device quirks that apply to this device model. */
public final class CoreDeviceQuirks {
    public static final Quirks QUIRKS = DeviceQuirks.getAll();

    private CoreDeviceQuirks() {
    }
}
