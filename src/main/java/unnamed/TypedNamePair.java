/*
 * Immutable holder of two names, each paired with its TextRole; the constructor checks nothing, so
 * any field may be null.
 */
package unnamed;

public final class TypedNamePair {
    public final String firstName;
    public final TextRole firstType;
    public final String secondName;
    public final TextRole secondType;

    public TypedNamePair(String firstName, TextRole firstType, String secondName, TextRole secondType) {
        this.firstName = firstName;
        this.firstType = firstType;
        this.secondName = secondName;
        this.secondType = secondType;
    }
}
