package unnamed;

import androidx.camera.core.impl.Config;

/** Target option keys: the name a use case is known by in logs and errors. */
public final class TargetKeys {
    public static final ConfigOption TARGET_NAME =
            new ConfigOption(Config.Option.create("camerax.core.target.name", String.class));

    private TargetKeys() {
    }
}
