package unnamed;

import java.util.concurrent.Executor;

/**
 * Delivers a capture request's callbacks on the executor the app chose; errorListener hears a
 * capture that failed.
 */
public final class CallbackDispatcher implements CleanupTarget {
    public final Executor executor;
    public ValueConsumer errorListener;

    public CallbackDispatcher(Executor executor) {
        this.executor = executor;
    }
}
