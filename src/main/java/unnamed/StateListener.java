package unnamed;

/**
 * Told about each state update; `initial` is true when the update is the current state replayed
 * to a new listener rather than a fresh change.
 */
public interface StateListener {
    void onStateChanged(StateUpdate update, boolean initial);
}
