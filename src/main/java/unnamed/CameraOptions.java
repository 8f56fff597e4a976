package unnamed;

import androidx.camera.core.impl.Config;

/**
 * Photo capture option keys: capture mode (0 max quality, 1 min latency) and, under the name
 * LENS_FACING_OPTION that CameraController uses, the flash mode (1 on, 2 off).
 */
public final class CameraOptions {
    public static final ConfigOption MODE_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.captureMode", Integer.class));
    public static final ConfigOption LENS_FACING_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.flashMode", Integer.class));

    private CameraOptions() {
    }
}
