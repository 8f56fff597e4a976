package unnamed;

/** Image output option keys (aspect ratio, rotation) and the check of their combination. */
public final class ImageOutputConfig {
    public static final ConfigOption OPTION_TARGET_ASPECT_RATIO =
            new ConfigOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    public static final ConfigOption OPTION_TARGET_ROTATION =
            new ConfigOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_TARGET_ROTATION);
    public static final ConfigOption OPTION_APP_TARGET_ROTATION =
            new ConfigOption(androidx.camera.core.impl.ImageOutputConfig.OPTION_APP_TARGET_ROTATION);

    private ImageOutputConfig() {
    }

    /** Throws IllegalArgumentException when the options combine incompatibly. */
    public static void validate(ImageAnalysisConfig config) {
        androidx.camera.core.impl.ImageOutputConfig.validateConfig(config.config);
    }
}
