package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A future that can be chained; from wraps any listenable future. */
public final class FutureChain extends PendingFuture {
    private FutureChain() {
    }

    /** A chain that completes with the given future's result. */
    public static FutureChain from(ListenableFuture2 future) {
        FutureChain chain = new FutureChain();
        Futures.propagateTo(future, chain.completer());
        return chain;
    }

    /**
     * A chain that, once input succeeds, runs function on executor with its value and completes
     * with the future the function returns. A failure of input or of the function fails the chain.
     */
    public static FutureChain transformAsync(ListenableFuture2 input, java.util.function.Function function, Executor executor) {
        FutureChain chain = new FutureChain();
        input.addListener(() -> {
            Object value;
            try {
                value = input.get();
            } catch (ExecutionException e) {
                chain.setException(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (Throwable t) {
                chain.setException(t);
                return;
            }
            try {
                Futures.propagateTo((ListenableFuture2) function.apply(value), chain.completer());
            } catch (Throwable t) {
                chain.setException(t);
            }
        }, executor);
        return chain;
    }

    /** Tells listener, on executor, the future's value or its failure once it completes. */
    public static void addCallback(ListenableFuture2 future, FutureListener listener, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                listener.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (Throwable t) {
                listener.onFailure(t);
                return;
            }
            listener.onSuccess(value);
        }, executor);
    }

    private FutureSource completer() {
        return new FutureSource() {
            @Override
            public boolean set(Object value) {
                return FutureChain.this.set(value);
            }

            @Override
            public boolean setException(Throwable error) {
                return FutureChain.this.setException(error);
            }
        };
    }
}
