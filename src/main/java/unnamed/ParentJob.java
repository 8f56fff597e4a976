package unnamed;

import java.util.ArrayList;

/** A job that can be cancelled, cancelling the work registered under it. */
public final class ParentJob {
    private final ArrayList<Runnable> onCancel = new ArrayList<>();
    private boolean cancelled;

    public synchronized boolean isActive() {
        return !cancelled;
    }

    public void invokeOnCancel(Runnable action) {
        synchronized (this) {
            if (!cancelled) {
                onCancel.add(action);
                return;
            }
        }
        action.run();
    }

    public void cancel() {
        ArrayList<Runnable> actions;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            actions = new ArrayList<>(onCancel);
            onCancel.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
