package unnamed;

import androidx.camera.core.impl.Config;

/** Use-case option keys: the unpacker that turns a use-case config into capture settings. */
public final class ConfigKeys {
    public static final ConfigOption OPTION_UNPACKER =
            new ConfigOption(Config.Option.create("camerax.core.useCase.captureConfigUnpacker", Object.class));

    private ConfigKeys() {
    }
}
