package unnamed;

import androidx.camera.core.impl.OptionsBundle;

/** An immutable snapshot of options (CameraX OptionsBundle) taken from an OptionsBuilder. */
public final class ConfigProvider {
    public final OptionsBundle bundle;

    private ConfigProvider(OptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static ConfigProvider from(OptionsBuilder options) {
        return new ConfigProvider(OptionsBundle.from(options.bundle));
    }

    /** The options as a CameraX OptionsBundle snapshot. */
    public static OptionsBundle getConfig(OptionsBuilder options) {
        return OptionsBundle.from(options.bundle);
    }

    public static ConfigProvider of(OptionsBuilder options) {
        return from(options);
    }
}
