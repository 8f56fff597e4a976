package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Freezes and merges the map fields of messages. */
public interface MapFieldHandler {

    default Map makeImmutable(Map map) {
        return Collections.unmodifiableMap(map);
    }

    default Map merge(Map target, Map source) {
        LinkedHashMap merged = new LinkedHashMap(target);
        merged.putAll(source);
        return merged;
    }
}
