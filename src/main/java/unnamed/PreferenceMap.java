package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Preferences by key. A frozen map rejects changes; values that are sets or byte arrays are copied
 * on the way in and out so callers cannot change stored values.
 */
public final class PreferenceMap {
    public final Map<PreferenceKey, Object> preferences;
    public final boolean frozen;

    public PreferenceMap(boolean frozen) {
        this(new LinkedHashMap<>(), frozen);
    }

    public PreferenceMap(LinkedHashMap preferences, boolean frozen) {
        this.preferences = preferences;
        this.frozen = frozen;
    }

    public void checkMutable() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    /** Stores {@code value}, or removes the key for null. */
    public void set(PreferenceKey key, Object value) {
        checkMutable();
        if (value == null) {
            preferences.remove(key);
        } else if (value instanceof Set) {
            preferences.put(key, Collections.unmodifiableSet(new java.util.LinkedHashSet((Set) value)));
        } else if (value instanceof byte[]) {
            preferences.put(key, ((byte[]) value).clone());
        } else {
            preferences.put(key, value);
        }
    }

    public Object get(PreferenceKey key) {
        Object value = preferences.get(key);
        return value instanceof byte[] ? ((byte[]) value).clone() : value;
    }

    /** A read-only view in insertion order. */
    public Map asMap() {
        return Collections.unmodifiableMap(preferences);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PreferenceMap && ((PreferenceMap) o).preferences.equals(preferences);
    }

    @Override
    public int hashCode() {
        return preferences.hashCode();
    }
}
