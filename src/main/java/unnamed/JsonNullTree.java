package unnamed;

/** The JSON null value. */
public final class JsonNullTree extends JsonTree {
    public static final JsonNullTree INSTANCE = new JsonNullTree();

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonNullTree;
    }

    @Override
    public int hashCode() {
        return JsonNullTree.class.hashCode();
    }

    @Override
    public String toString() {
        return "null";
    }
}
