package unnamed;

import androidx.camera.core.impl.Quirk;
import androidx.camera.video.internal.compat.quirk.DeviceQuirks;

/** Finds the CameraX video quirks that apply to this device model. */
public final class ProviderRegistry {
    public static final ProviderRegistry instance = new ProviderRegistry();

    private ProviderRegistry() {
    }

    /** The quirk when this device has it, else null. */
    public <T extends Quirk> T find(Class<T> quirkClass) {
        return DeviceQuirks.get(quirkClass);
    }
}
