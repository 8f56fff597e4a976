package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the settings every capture request of a use case carries, by key (for example the
 * request template or capture request options); build takes an unchangeable copy.
 */
public final class CaptureBundleBuilder {
    public final Map<String, Object> settings = new LinkedHashMap<>();

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }
}
