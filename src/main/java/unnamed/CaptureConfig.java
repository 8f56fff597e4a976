package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.OptionsBundle;

/** The options of a photo capture use case, read by key with a default. */
public final class CaptureConfig {
    public static final ConfigOption OPTION_BUFFER_FORMAT =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.bufferFormat", Integer.class));
    public static final ConfigOption OPTION_READER_PROVIDER =
            new ConfigOption(Config.Option.create("camerax.core.imageCapture.imageReaderProxyProvider", Object.class));

    public final OptionsBundle bundle;

    public CaptureConfig(ConfigProvider provider) {
        this.bundle = provider.bundle;
    }

    /** The value of a ConfigOption or CameraX option, or the default when it is not set. */
    @SuppressWarnings("unchecked")
    public final Object retrieveOption(Object option, Object defaultValue) {
        Config.Option<Object> key = option instanceof ConfigOption ? ((ConfigOption) option).option
                : option instanceof Config.Option ? (Config.Option<Object>) option : null;
        return key == null ? defaultValue : bundle.retrieveOption(key, defaultValue);
    }

    /** The image format frames arrive in (ImageFormat code). */
    public final int inputFormat() {
        return bundle.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT);
    }
}
