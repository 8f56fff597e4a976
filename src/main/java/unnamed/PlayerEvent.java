package unnamed;

import java.util.function.IntConsumer;

/**
 * A player analytics event sent through the EventDispatcher; kind is the event (19: audio output
 * disabled). Each listener that takes event codes hears the kind.
 */
public final class PlayerEvent implements EventAction {
    public final int kind;

    public PlayerEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        if (listener instanceof IntConsumer) {
            ((IntConsumer) listener).accept(kind);
        }
    }

    @Override
    public String toString() {
        return "PlayerEvent(" + kind + ")";
    }
}
