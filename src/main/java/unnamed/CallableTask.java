package unnamed;

import java.util.concurrent.CompletableFuture;

/** A task completed by running a callable; readers wait on the future. */
public final class CallableTask implements SettableTask {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    @Override
    public void complete(Object result) {
        future.complete(result);
    }

    @Override
    public void fail(Exception error) {
        future.completeExceptionally(error);
    }
}
