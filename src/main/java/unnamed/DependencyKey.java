package unnamed;

/**
 * Identifies a dependency by its type and the qualifier annotation that tells bindings of the
 * same type apart.
 */
public final class DependencyKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    public DependencyKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DependencyKey)) {
            return false;
        }
        DependencyKey key = (DependencyKey) other;
        return qualifier.equals(key.qualifier) && type.equals(key.type);
    }

    @Override
    public int hashCode() {
        return qualifier.hashCode() * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + type.getName();
    }
}
