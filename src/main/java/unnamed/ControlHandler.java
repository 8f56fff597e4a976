package unnamed;

/** Receives camera control updates (for example zoom and torch state changes). */
public interface ControlHandler {
    void onControlUpdate(int what, Object value);
}
