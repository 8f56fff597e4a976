package unnamed;

/** Builds read-only lists. */
public final class ListFactory {
    private ListFactory() {}

    public static ReadOnlyList copyOf(Object[] elements) {
        return new ReadOnlyList(elements);
    }
}
