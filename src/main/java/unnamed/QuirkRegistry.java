package unnamed;

import androidx.camera.core.impl.Quirk;
import androidx.camera.video.internal.compat.quirk.DeviceQuirks;

/** The CameraX video quirks of this device model, looked up by quirk class. */
public final class QuirkRegistry {
    public static final QuirkRegistry INSTANCE = new QuirkRegistry();

    private QuirkRegistry() {
    }

    /** The quirk when this device has it, else null. */
    public <T extends Quirk> T getQuirk(Class<T> quirkClass) {
        return DeviceQuirks.get(quirkClass);
    }
}
