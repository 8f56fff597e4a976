package unnamed;

/**
 * A model-backed identifier that may only be used on its owner thread (held in wrapper):
 * initialize loads the model, close releases it.
 */
public abstract class IdentifierBase {
    public final Object wrapper = new ThreadBoundQueue();

    public abstract void initialize() throws IdentifierException;

    public abstract void close();

    /** Binds the identifier to the calling thread. */
    public final void bindToCurrentThread() {
        ((ThreadBoundQueue) wrapper).threadRef.set(Thread.currentThread());
    }
}
