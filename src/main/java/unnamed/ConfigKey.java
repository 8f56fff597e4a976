package unnamed;

import androidx.camera.core.impl.Config;

/** A configuration key declared by id, value class and optional token. */
public final class ConfigKey extends ConfigOption {
    public ConfigKey(String id, Class<?> valueClass, Object token) {
        super(Config.Option.create(id, valueClass, token));
    }
}
