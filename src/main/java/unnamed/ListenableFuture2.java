/*
 * Future extended with a way to register a Runnable together with the Executor that should run it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture2 extends Future {
    public void addListener(Runnable runnable, Executor executor);
}
