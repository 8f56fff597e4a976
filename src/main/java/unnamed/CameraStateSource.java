package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A camera's observable state: observers registered with it hear every new StateValue. */
public final class CameraStateSource {
    public final Registry registry = new Registry();

    public final Registry getStateRegistry() {
        return registry;
    }

    public final Registry getCameraState() {
        return registry;
    }

    /** The current state and its observers; a new observer hears the current state at once. */
    public static final class Registry {
        private final List<StateObserver> observers = new ArrayList<>();
        private StateValue current;

        public synchronized void register(StateObserver observer) {
            observers.add(observer);
            if (current != null) {
                observer.onNewData(current);
            }
        }

        public void update(StateValue value) {
            List<StateObserver> targets;
            synchronized (this) {
                if (value.equals(current)) {
                    return;
                }
                current = value;
                targets = new ArrayList<>(observers);
            }
            for (StateObserver observer : targets) {
                observer.onNewData(value);
            }
        }
    }
}
