package unnamed;

import androidx.camera.core.impl.Config;

/**
 * Options of a camera configuration, with two boolean flags (zero-shutter-lag disabled and
 * post-view enabled). validate rejects flags of another type.
 */
public final class CameraConfigOptions {
    public static final ConfigOption PRIMARY_FLAG_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.camera.isZslDisabled", Boolean.class));
    public static final ConfigOption SECONDARY_FLAG_OPTION =
            new ConfigOption(Config.Option.create("camerax.core.camera.isPostviewSupported", Boolean.class));

    public final ConfigProvider provider;

    public CameraConfigOptions(ConfigProvider provider) {
        this.provider = provider;
    }

    public final Object getOption(ConfigOption option, Object defaultValue) {
        return provider.bundle.retrieveOption(option.option, defaultValue);
    }

    /** Throws IllegalArgumentException when a flag holds something other than a Boolean. */
    public final void validate() {
        for (ConfigOption flag : new ConfigOption[]{PRIMARY_FLAG_OPTION, SECONDARY_FLAG_OPTION}) {
            Object value = getOption(flag, Boolean.FALSE);
            if (!(value instanceof Boolean)) {
                throw new IllegalArgumentException(flag.getId() + " must be a Boolean");
            }
        }
    }
}
