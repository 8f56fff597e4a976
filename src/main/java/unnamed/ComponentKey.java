package unnamed;

/**
 * The key of a set of dependencies of one type in a CaptureConfigBuilder: the type, registered
 * without a qualifier.
 */
public final class ComponentKey<T> {
    public final Class<T> type;

    private ComponentKey(Class<T> type) {
        this.type = type;
    }

    public static <T> ComponentKey<T> of(Class<T> type) {
        return new ComponentKey<>(type);
    }

    /** The DependencyKey this key is stored under; ComponentKey itself marks "no qualifier". */
    public DependencyKey dependencyKey() {
        return new DependencyKey(ComponentKey.class, type);
    }
}
