package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work from a background task to the main thread. */
public final class TaskDispatch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskDispatch() {
    }

    public static void post(Runnable task) {
        if (!MAIN.post(task)) {
            throw new IllegalStateException("Main looper is not running");
        }
    }
}
