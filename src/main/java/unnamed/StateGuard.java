package unnamed;

/** A state precondition without message. */
public final class StateGuard {
    private StateGuard() {
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
