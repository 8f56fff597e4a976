package unnamed;

/** Identifies a record or style class by its Java class, for cache keys. */
public final class ClassDescriptor {
    public final Class<?> type;

    public ClassDescriptor(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassDescriptor && ((ClassDescriptor) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
