package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventHandler {

    public final DialogHandle delegate;

    public KeyEventForwarder(DialogHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.delegate.handleKeyEvent(keyEvent);
    }
}
