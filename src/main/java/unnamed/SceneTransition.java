package unnamed;

import java.util.ArrayList;

/**
 * A transition that can be played and that tells its listeners when it starts and ends; a
 * TransitionEndListener can chain another one to play after it.
 */
public class SceneTransition {
    public final ArrayList<TransitionCallback> listeners = new ArrayList<>();
    /** The work played; may be null for a transition that only signals. */
    public Runnable action;

    public SceneTransition addListener(TransitionCallback listener) {
        listeners.add(listener);
        return this;
    }

    public SceneTransition removeListener(TransitionCallback listener) {
        listeners.remove(listener);
        return this;
    }

    /** Starts, runs the action, and ends. */
    public void play() {
        dispatchStart();
        if (action != null) {
            action.run();
        }
        dispatchEnd();
    }

    public void dispatchStart() {
        for (TransitionCallback listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
    }

    public void dispatchEnd() {
        for (TransitionCallback listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }
}
