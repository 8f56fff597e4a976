package unnamed;

import androidx.camera.core.impl.Config;

/** Photo capture option keys: capture mode (0 max quality, 1 min latency) and lens facing. */
public final class CameraOptions {
    public static final ConfigOption MODE_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.captureMode", Integer.class));
    public static final ConfigOption LENS_FACING_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.camera.lensFacing", Integer.class));

    private CameraOptions() {
    }
}
