package unnamed;

import java.util.ArrayList;

/**
 * Observes state updates for a StateHolder2: each new value replaces the holder's state and is
 * passed on to its listeners; an error is kept as a FailureResult.
 */
public class StateObserver {
    public final StateHolder2 holder;

    public StateObserver(StateHolder2 holder) {
        this.holder = holder;
    }

    public void onNewData(Object value) {
        ArrayList<Object> listeners;
        synchronized (holder.lock) {
            holder.state = value;
            listeners = new ArrayList<>((ArrayList<?>) holder.listeners);
        }
        for (Object listener : listeners) {
            if (listener instanceof ValueConsumer) {
                ((ValueConsumer) listener).accept(value);
            }
        }
    }

    public void onError(Exception error) {
        synchronized (holder.lock) {
            holder.state = new FailureResult(error);
        }
    }
}
