package unnamed;

/**
 * A state machine with its own pipeline. `intercepted` caches the dispatching wrapper that
 * FlowOps.unwrapDelegate creates on first use.
 */
public abstract class ResumableImpl extends ResumableBase {
    private final Pipeline pipeline;
    public Resumable intercepted;

    protected ResumableImpl(Resumable completion, Pipeline pipeline) {
        super(completion);
        this.pipeline = pipeline;
    }

    @Override
    public Pipeline getPipeline() {
        return pipeline;
    }

    /**
     * Releases the dispatching wrapper, if any, and marks this machine as its own delegate so it
     * is not intercepted again.
     */
    @Override
    protected void releaseIntercepted() {
        Resumable delegate = intercepted;
        if (delegate instanceof DispatchedResumable) {
            ((DispatchedResumable) delegate).release();
        }
        intercepted = this;
    }
}
