package unnamed;

import java.util.List;

/** A scheduled task's result listener. */
public final class ListenerHolder {
    public final Listener listener;

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }

    /** Receives the task's list result or its error. */
    public interface Listener {
        void onSuccess(List result);

        void onError(Throwable error);
    }
}
