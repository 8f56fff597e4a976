package unnamed;

/** Set once to stop a running import; the worker checks it between files. */
public final class CancelSignal {
    public volatile boolean cancelled;
}
