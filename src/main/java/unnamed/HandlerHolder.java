package unnamed;

import android.os.Handler;

/** The handler camera callbacks are delivered on. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
