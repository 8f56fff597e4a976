package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable copy of a map, keeping its iteration order. */
public final class OptionalList extends AbstractMap {
    private final Map map;

    private OptionalList(Map source) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap(source));
    }

    public static OptionalList copyOf(Map source) {
        return source instanceof OptionalList ? (OptionalList) source : new OptionalList(source);
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
