package unnamed;

/**
 * A named cancellation token. A task checks isCancelled() between steps; cancel() is final. The
 * name tells tasks apart in logs.
 */
public final class Cancellation {
    public final String name;
    private volatile boolean cancelled;

    public Cancellation(String name) {
        this.name = name;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String toString() {
        return name;
    }
}
