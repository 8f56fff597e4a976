package unnamed;

import android.os.Handler;

/** A handler on a particular looper, for code that must check which thread it runs on. */
public final class LooperHandler {
    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }
}
