package unnamed;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

/** The device quirks of a camera (CameraX Quirks). */
public final class CameraConfigProvider {
    public final Quirks quirks;

    public CameraConfigProvider(Quirks quirks) {
        this.quirks = quirks;
    }

    public final boolean contains(Class<? extends Quirk> quirkClass) {
        return quirks.contains(quirkClass);
    }

    /** The quirk of that class, or null when the device does not have it. */
    public final Object getQuirk(Class<? extends Quirk> quirkClass) {
        return quirks.get(quirkClass);
    }
}
