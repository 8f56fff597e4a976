package unnamed;

/** The kind of an immutable collection. */
public enum ValueKind {
    LIST,
    SET,
    MAP
}
