package unnamed;

/** One parameter of a method signature: its type kind and declared type name. */
public final class ParameterType {
    /** A type kind; "?" matches any kind. */
    public static final class Kind {
        public final String name;

        public Kind(String name) {
            this.name = name;
        }

        public boolean matches(Kind other) {
            return other != null && (name.equals(other.name) || "?".equals(name) || "?".equals(other.name));
        }
    }

    public final Kind type;
    public final String typeName;

    public ParameterType(Kind type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }
}
