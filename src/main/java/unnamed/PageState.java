package unnamed;

import java.util.ArrayList;

/** A page view's zoom state: the scale and the listeners told when it changes. */
public final class PageState {
    public float scale = 1f;
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public boolean lastChangeFromUser;

    /** Tells every listener; fromUser says whether a gesture caused the change. */
    public void notifyChanged(boolean fromUser) {
        lastChangeFromUser = fromUser;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
