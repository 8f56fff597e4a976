package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Merged holder: the settings of a Play services client (account name and scopes), and the
 * dependencies a component is built from, looked up by DependencyKey.
 */
public final class CaptureConfigBuilder {
    public final Object accountName;
    public final Object scopes;
    private final Map<DependencyKey, Object> dependencies = new HashMap<>();

    public CaptureConfigBuilder(String accountName, Set scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public CaptureConfigBuilder(Map<DependencyKey, Object> dependencies) {
        this.accountName = null;
        this.scopes = null;
        this.dependencies.putAll(dependencies);
    }

    /** The dependency registered under key; a missing one throws IllegalArgumentException. */
    public Object getDependency(DependencyKey key) {
        if (!dependencies.containsKey(key)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + key + ".");
        }
        return dependencies.get(key);
    }

    /** The unqualified dependency of this type; a missing one throws IllegalArgumentException. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) getDependency(ComponentKey.of(type).dependencyKey());
    }

    /** Every dependency registered in the set under key; empty when none was registered. */
    @SuppressWarnings("unchecked")
    public <T> Set<T> getAll(ComponentKey<T> key) {
        Object set = dependencies.get(key.dependencyKey());
        return set == null ? Collections.emptySet() : Collections.unmodifiableSet((Set<T>) set);
    }

    /** A provider that looks the dependency of this type up each time it is asked. */
    public <T> Provider<T> getProvider(Class<T> type) {
        return () -> get(type);
    }
}
