package unnamed;

import android.os.Handler;

/**
 * Camera device parameters before API 28: the handler session callbacks run on, as the
 * HandlerHolder the device wrapper takes.
 */
public final class Cancellation2 {
    public final Handler handler;

    public Cancellation2(Handler handler) {
        this.handler = handler;
    }

    public HandlerHolder toHandlerHolder() {
        return new HandlerHolder(handler);
    }
}
