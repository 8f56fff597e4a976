package unnamed;

import androidx.camera.core.impl.Config;

/**
 * Photo format option keys. A nonzero output format asks for RAW and JPEG together; the image
 * format picks a single format (4101 JPEG_R, 32 RAW_SENSOR, otherwise JPEG).
 */
public final class CaptureFormatOptions {
    public static final ConfigOption OPTION_OUTPUT_FORMAT =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.outputFormat", Integer.class));
    public static final ConfigOption OPTION_IMAGE_FORMAT =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.imageFormat", Integer.class));

    private CaptureFormatOptions() {
    }
}
