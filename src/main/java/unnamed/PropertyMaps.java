package unnamed;

import java.util.Map;

/** Ordered, read-only property maps from key/value pairs. */
public abstract class PropertyMaps {
    public static Map of(Object k1, Object v1, Object k2, Object v2) {
        return MapBuilder.of(k1, v1, k2, v2);
    }

    public static Map of(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3, Object k4, Object v4) {
        return MapBuilder.of(k1, v1, k2, v2, k3, v3, k4, v4);
    }
}
