package unnamed;

/**
 * Steps of the still-capture chain. Kind 2 waits for the given (prepare) future; kind 3 passes the
 * previous step's value on.
 */
public final class FutureStep implements AsyncTransform {
    public final ListenableFuture2 future;
    public final int kind;

    public FutureStep(ListenableFuture2 future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public PendingFuture toFuture(Object value) {
        PendingFuture out = new PendingFuture();
        if (kind == 2) {
            Futures.propagateTo(future, new FutureSource() {
                @Override
                public boolean set(Object v) {
                    return out.set(v);
                }

                @Override
                public boolean setException(Throwable error) {
                    return out.setException(error);
                }
            });
        } else {
            out.set(value);
        }
        return out;
    }
}
