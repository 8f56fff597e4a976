package unnamed;

import java.util.Collections;
import java.util.Map;

/** A set of option changes to apply together. */
public final class ConfigUpdate {
    public final Map<String, Object> options;

    public ConfigUpdate(Map<String, Object> options) {
        this.options = Collections.unmodifiableMap(options);
    }
}
