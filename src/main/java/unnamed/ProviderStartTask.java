/*
 * Runs one of two buffer-provider jobs on a BufferOwner, chosen by mode. Mode 0 completes the
 * callback with the owner's current state. For any other mode, an ACTIVE state creates a future
 * from the owner's config, forwards its outcome to the callback and tracks it in the owner's
 * futures, with CancelOrRemoveTask listeners on both sides. INACTIVE or any other state fails the
 * callback with IllegalStateException.
 */
package unnamed;

public final class ProviderStartTask implements Runnable {
    public final int mode;
    public final BufferOwner owner;
    public final FutureSource callback;

    public ProviderStartTask(BufferOwner owner, FutureSource callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        FutureSource completer = callback;
        BufferOwner bufferOwner = owner;
        switch(currentMode) {
            case 0:
                completer.set(bufferOwner.state);
                return;
            default:
                ProviderState state = bufferOwner.state;
                if (state == ProviderState.ACTIVE) {
                    ListenableFuture2 future = bufferOwner.config.createFuture();
                    Futures.propagateTo(future, completer);
                    // The callback's listener uses code 0 on the direct executor, so it runs on
                    // whichever thread completes the callback.
                    completer.addListener(new CancelOrRemoveTask(bufferOwner, future, 0), Executors2.directExecutor());
                    bufferOwner.futures.add(future);
                    future.addListener(new CancelOrRemoveTask(bufferOwner, future, 1), bufferOwner.config.callbackExecutor);
                    return;
                } else if (state == ProviderState.INACTIVE) {
                    completer.setException(new IllegalStateException("BufferProvider is not active."));
                    return;
                } else {
                    completer.setException(new IllegalStateException("Unknown state: " + bufferOwner.state));
                    return;
                }
        }
    }
}
