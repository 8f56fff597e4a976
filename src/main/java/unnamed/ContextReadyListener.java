package unnamed;

/** Told once a component's context is available, before its onCreate work. */
public interface ContextReadyListener {
    void onContextReady(ContextHolder contextHolder);
}
