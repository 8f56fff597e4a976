package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** A settable future whose completion a wrapper exposes. */
public final class SettableResultFuture extends FutureBase {
    private static final Map<Object, SettableResultFuture> BY_OWNER = new WeakHashMap<>();

    /**
     * The result future of one owner's run (a worker), made on first use and kept as long as the
     * owner lives, so every step of the run completes the same future.
     */
    public static synchronized SettableResultFuture of(Object owner) {
        SettableResultFuture future = BY_OWNER.get(owner);
        if (future == null) {
            future = new SettableResultFuture();
            BY_OWNER.put(owner, future);
        }
        return future;
    }

    /** Completes this future with the other future's value or failure once that one is done. */
    public void setFuture(ListenableFuture2 other) {
        Futures.propagateTo(other, new FutureSource() {
            @Override
            public boolean set(Object value) {
                return SettableResultFuture.this.set(value);
            }

            @Override
            public boolean setException(Throwable error) {
                return SettableResultFuture.this.setException(error);
            }
        });
    }
}
