package unnamed;

import java.util.concurrent.Executor;

/** A future that further steps can be chained onto. */
public final class FutureChains {
    public final ListenableFuture2 future;

    private FutureChains(ListenableFuture2 future) {
        this.future = future;
    }

    public static FutureChains from(ListenableFuture2 future) {
        return new FutureChains(future);
    }

    public final FutureChains addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
        return this;
    }
}
