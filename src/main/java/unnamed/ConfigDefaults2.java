package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Key-value data handed in or out of background work; DEFAULT holds nothing. */
public final class ConfigDefaults2 {
    public static final ConfigDefaults2 DEFAULT = new ConfigDefaults2(Collections.emptyMap());

    public final Map<String, Object> values;

    public ConfigDefaults2(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ConfigDefaults2 && values.equals(((ConfigDefaults2) o).values));
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
