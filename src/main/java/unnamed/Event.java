package unnamed;

/**
 * A playback analytics event kept by EventDispatcher, told apart by kind: 0 is a renderer whose
 * ready state changed.
 */
public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind == 0 ? "rendererReadyChanged" : "event" + kind;
    }
}
