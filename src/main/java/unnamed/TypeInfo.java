package unnamed;

/** Describes a value type: its raw class and whether null is allowed. */
public final class TypeInfo {
    public final Class rawType;
    public final boolean nullable;

    public TypeInfo(Class rawType, boolean nullable) {
        this.rawType = rawType;
        this.nullable = nullable;
    }

    /** Whether {@code value} is of this type. */
    public boolean accepts(Object value) {
        return value == null ? nullable : rawType.isInstance(value);
    }
}
