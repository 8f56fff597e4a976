package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Executors bound to a context's threads.
 */
public final class ContextExecutors {
    private ContextExecutors() {
    }

    /**
     * Runs tasks on the context's main thread.
     */
    public static Executor mainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
