package unnamed;

/**
 * Resumes a continuation through its pipeline's dispatcher: when the dispatcher needs it, the
 * resumption is posted as a task instead of running on the caller's thread.
 */
public final class DispatchedResumable implements DispatchingContinuation {
    public final ContinuationDispatcher dispatcher;
    public final Resumable continuation;
    public volatile Object reusableState;

    public DispatchedResumable(ContinuationDispatcher dispatcher, Resumable continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public Pipeline getPipeline() {
        return continuation.getPipeline();
    }

    @Override
    public void resumeWith(Object result) {
        Pipeline pipeline = continuation.getPipeline();
        if (dispatcher.isDispatchNeeded(pipeline)) {
            dispatcher.dispatch(pipeline, () -> continuation.resumeWith(result));
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Empties the reusable slot, detaching a cancellable continuation still parked there.
     */
    public void release() {
        Object state = REUSABLE_STATE.getAndSet(this, null);
        if (state instanceof CancellableContinuation) {
            ((CancellableContinuation) state).detach();
        }
    }

    @Override
    public String toString() {
        return "DispatchedContinuation[" + dispatcher + ", " + continuation + ']';
    }
}
