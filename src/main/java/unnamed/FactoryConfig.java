package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Configuration a factory builds components with; kind picks the preset, copySettings() gives a copy of the settings. */
public final class FactoryConfig {
    public final int kind;
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public FactoryConfig(int kind) {
        this.kind = kind;
        settings.put("kind", kind);
    }

    public void put(String key, Object value) {
        settings.put(key, value);
    }

    public Map<String, Object> copySettings() {
        return new LinkedHashMap<>(settings);
    }
}
