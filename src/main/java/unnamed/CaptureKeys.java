package unnamed;

import androidx.camera.core.impl.ImageOutputConfig;

/** Use case option keys shared by capture use cases: the target Surface rotation (0..3). */
public final class CaptureKeys {
    public static final ConfigOption TARGET_ROTATION_OPTION = new ConfigOption(ImageOutputConfig.OPTION_TARGET_ROTATION);

    private CaptureKeys() {
    }
}
