package unnamed;

/**
 * The value supplied when there is nothing to do; compared by identity.
 */
public final class NoOpValue {
    public static final NoOpValue INSTANCE = new NoOpValue();

    private NoOpValue() {
    }

    @Override
    public String toString() {
        return "NoOpValue";
    }
}
