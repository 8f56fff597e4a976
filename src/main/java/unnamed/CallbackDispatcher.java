package unnamed;

import java.util.concurrent.Executor;

/**
 * Delivers a capture request's callbacks on the executor the app chose.
 */
public final class CallbackDispatcher implements CleanupTarget {
    public final Executor executor;

    public CallbackDispatcher(Executor executor) {
        this.executor = executor;
    }
}
