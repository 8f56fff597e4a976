package unnamed;

import android.os.Looper;

/** The executor that runs tasks on the main thread, made once. */
public final class MainExecutors {
    private static volatile LooperExecutor mainExecutor;

    private MainExecutors() {
    }

    public static LooperExecutor mainThreadExecutor() {
        LooperExecutor executor = mainExecutor;
        if (executor == null) {
            synchronized (MainExecutors.class) {
                executor = mainExecutor;
                if (executor == null) {
                    executor = new LooperExecutor(Looper.getMainLooper());
                    mainExecutor = executor;
                }
            }
        }
        return executor;
    }
}
