package unnamed;

import android.os.Looper;

/** The executor that runs tasks on the main thread, made once. */
public final class fc5 {
    private static volatile fv1 mainExecutor;

    private fc5() {
    }

    public static fv1 d() {
        fv1 executor = mainExecutor;
        if (executor == null) {
            synchronized (fc5.class) {
                executor = mainExecutor;
                if (executor == null) {
                    executor = new fv1(Looper.getMainLooper());
                    mainExecutor = executor;
                }
            }
        }
        return executor;
    }
}
