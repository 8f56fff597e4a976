package unnamed;

import android.util.ArrayMap;

/** The default tag values of capture requests: none. Each call returns a new, empty set. */
public final class ConfigDefaults {
    private ConfigDefaults() {
    }

    public static ConfigValues get() {
        return new ConfigValues(new ArrayMap<>());
    }
}
