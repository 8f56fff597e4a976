package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that accepts callbacks to be run on a given executor.
 */
public interface CallbackFuture<V> extends Future<V> {
    /**
     * The executor is given per callback, so callbacks may run on different executors.
     */
    void addCallback(Runnable callback, Executor executor);
}
