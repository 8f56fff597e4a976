package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors for work off the main thread. */
public final class BackgroundExecutors {
    private BackgroundExecutors() {}

    /** A single background thread, so reports keep their order. */
    public static Executor create() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "MediaMetrics");
            t.setDaemon(true);
            return t;
        });
    }
}
