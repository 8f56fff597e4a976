package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the read-only, ordered property maps of records from key/value pairs. */
public abstract class MapBuilder {
    /** Pairs as key, value, key, value...; an odd count is an error. Later keys replace earlier ones. */
    public static Map of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }

    public static Map ofTwoEntries(Object k1, Object v1, Object k2, Object v2) {
        return of(k1, v1, k2, v2);
    }

    public static Map ofThreeEntries(Object k1, Object v1, Object k2, Object v2, Object k3, Object v3) {
        return of(k1, v1, k2, v2, k3, v3);
    }
}
