package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A listenable future over a CameraX/Guava ListenableFuture. value holds the source that completes
 * it when it was created from a completer, and is set only once.
 */
public final class FutureHolder extends ForwardingFuture implements ProviderFuture {
    public Object value;

    public FutureHolder(ListenableFuture<?> delegate) {
        super(delegate);
    }
}
