/*
 * Static map helpers: a lookup that throws on a missing key, a capacity formula for hash maps, and
 * builders that return a shared empty map, a singleton map or an insertion-ordered LinkedHashMap,
 * depending on size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapUtilsKt {
    /** Returns the value for {@code key}, throwing if the key is absent. */
    public static Object getValue(Map map, Object key) {
        Object value = map.get(key);
        // containsKey tells a key stored with a null value apart from a key that is absent. Only
        // an absent key throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** Initial hash map capacity for the expected number of entries. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            // Negative sizes are returned as they are.
            return expectedSize;
        }
        if (expectedSize < 3) {
            // Small sizes get one spare slot; for example, 2 gives 3.
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // Keeps the map under the 0.75 load factor; for example, 12 gives 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        // Sizes of 2^30 or more would overflow the formula, so they get Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    public static Map pairsToMap(ArrayList pairs) {
        int size = pairs.size();
        // With no pairs the result is the shared empty map, and with one pair a singleton map.
        // With more pairs it is a LinkedHashMap in list order, where a repeated key keeps its last
        // value.
        if (size != 0) {
            if (size != 1) {
                Map map = new LinkedHashMap<>(capacityFor(pairs.size()));
                int count = pairs.size();
                for (int i = 0; i < count; i++) {
                    KeyValuePair pair = (KeyValuePair) pairs.get(i);
                    map.put(pair.first, pair.second);
                }
                return map;
            }
            KeyValuePair pair = (KeyValuePair) pairs.get(0);
            return Collections.singletonMap(pair.first, pair.second);
        }
        return EmptyMapSingleton.INSTANCE;
    }

    public static Map copyMap(Map map) {
        int size = map.size();
        if (size != 0) {
            // Same size-based choice as pairsToMap, so the result keeps the source map's iteration
            // order.
            if (size != 1) {
                return new LinkedHashMap<>(map);
            }
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMapSingleton.INSTANCE;
    }
}
