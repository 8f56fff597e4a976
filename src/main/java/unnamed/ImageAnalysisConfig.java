package unnamed;

/** Configuration of an image analysis use case (CameraX ImageAnalysisConfig). */
public final class ImageAnalysisConfig {
    public static final ConfigOption OPTION_BACKPRESSURE_STRATEGY =
            new ConfigOption(androidx.camera.core.impl.ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY);

    public final androidx.camera.core.impl.ImageAnalysisConfig config;

    public ImageAnalysisConfig(ConfigProvider provider) {
        this.config = new androidx.camera.core.impl.ImageAnalysisConfig(provider.bundle);
    }
}
