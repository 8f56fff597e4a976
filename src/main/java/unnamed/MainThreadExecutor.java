/*
 * Executor singleton that runs each command by posting it to a Handler on the main Looper, so
 * commands run later on the main thread in post order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    public static final Handler MAIN_HANDLER;

    @Override
    public final void execute(Runnable command) {
        MAIN_HANDLER.post(command);
    }

    static {
        MAIN_HANDLER =
            new Handler(Looper.getMainLooper());
    }
}
