package unnamed;

/** Observer of the lifecycle events of a source. */
public interface LifecycleEventListener {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
