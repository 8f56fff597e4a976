package unnamed;

/**
 * Process-wide defaults: the dispatcher holding the built-in instant proof template (one default
 * step), and the shared empty-list marker.
 */
public final class EmptyListHolder {
    public static final EmptyListHolder current = new EmptyListHolder(new ProofCameraDispatcher2());
    public static final EmptyListMarker marker = new EmptyListMarker();

    public final Object dispatcher;

    public EmptyListHolder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
