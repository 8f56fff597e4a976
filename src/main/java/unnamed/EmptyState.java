package unnamed;

/** The state of a holder before its first value arrives. */
public final class EmptyState {
    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public String toString() {
        return "Empty";
    }
}
