package unnamed;

import androidx.camera.core.impl.Config;

/** A typed use case configuration key: a CameraX Config.Option. */
public class ConfigOption {
    public final Config.Option<Object> option;

    @SuppressWarnings("unchecked")
    public ConfigOption(Config.Option<?> option) {
        this.option = (Config.Option<Object>) option;
    }

    public final String getId() {
        return option.getId();
    }
}
