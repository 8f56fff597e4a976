package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map that keeps the order of its source. */
public final class BaseConfigValue extends AbstractMap {
    public static final BaseConfigValue EMPTY = new BaseConfigValue(Collections.emptyMap());

    private final Map map;

    public BaseConfigValue(Map source) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap(source));
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
