package unnamed;

/**
 * Holds two name/type pairs as public final fields. Nothing is checked, so any of the four may be
 * null.
 */
public final class TypedNamePair {
    public final String firstName;
    public final TypeRef firstType;
    public final String secondName;
    public final TypeRef secondType;

    public TypedNamePair(String firstName, TypeRef firstType, String secondName, TypeRef secondType) {
        this.firstName = firstName;
        this.firstType = firstType;
        this.secondName = secondName;
        this.secondType = secondType;
    }
}
