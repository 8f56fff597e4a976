package unnamed;

import android.view.KeyEvent;

/** Handles a key event; returns whether it was consumed. */
public interface KeyEventHandler {
    boolean onKeyEvent(KeyEvent event);
}
