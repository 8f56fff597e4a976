package unnamed;

import android.util.ArrayMap;

/** Tagged values attached to a capture request, by key. */
public final class ConfigValues {
    public static final ConfigValues EMPTY = new ConfigValues(new ArrayMap<>());

    public final ArrayMap values;

    public ConfigValues(ArrayMap values) {
        this.values = values;
    }
}
