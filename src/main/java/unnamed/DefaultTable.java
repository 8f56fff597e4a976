package unnamed;

import java.util.Collections;
import java.util.Map;

/** Default values by key, used when a probe finds nothing better. */
public final class DefaultTable {
    public final Map<Integer, Integer> values;

    public DefaultTable(Map<Integer, Integer> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public final int get(int key, int fallback) {
        Integer value = values.get(key);
        return value != null ? value : fallback;
    }
}
