package unnamed;

import java.util.function.Consumer;

/** Owns the sink that state updates are handed to on the listener executor. */
public final class UpdateHost {
    public final Consumer<StateUpdate> updateSink;

    public UpdateHost(Consumer<StateUpdate> updateSink) {
        this.updateSink = updateSink;
    }
}
