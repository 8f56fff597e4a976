package unnamed;

/** A future that can be chained; from wraps any listenable future. */
public final class FutureChain extends PendingFuture {
    private FutureChain() {
    }

    /** A chain that completes with the given future's result. */
    public static FutureChain from(ListenableFuture2 future) {
        FutureChain chain = new FutureChain();
        Futures.propagateTo(future, new FutureSource() {
            @Override
            public boolean set(Object value) {
                return chain.set(value);
            }

            @Override
            public boolean setException(Throwable error) {
                return chain.setException(error);
            }
        });
        return chain;
    }
}
