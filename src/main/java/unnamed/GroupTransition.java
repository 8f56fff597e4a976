package unnamed;

import java.util.ArrayList;

/**
 * Plays its children together; it starts with the first child and ends when the last one ends
 * (tracked by a TransitionEndListener on each child).
 */
public final class GroupTransition extends SceneTransition {
    public final ArrayList<SceneTransition> children = new ArrayList<>();
    public boolean started;
    public int remainingCount;

    @Override
    public void play() {
        if (children.isEmpty()) {
            super.play();
            return;
        }
        remainingCount = children.size();
        for (SceneTransition child : new ArrayList<>(children)) {
            TransitionEndListener listener = new TransitionEndListener();
            listener.transition = this;
            child.addListener(listener);
        }
        for (SceneTransition child : new ArrayList<>(children)) {
            child.play();
        }
    }
}
