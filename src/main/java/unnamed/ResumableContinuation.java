/*
 * Carries the resume state of a suspended SuspendHost.run call between suspensions.
 */
package unnamed;

/**
 * Continuation for a suspending call to {@link SuspendHost#run}.
 */
public final class ResumableContinuation extends ContinuationBase {
    public int label;
    public Object savedState;
    public Object result;

    public Object resultValue;

    public final SuspendHost host;

    public StateOwner owner;
    public SuspendHost nextCallback;

    public ResumableContinuation(SuspendHost host, ContinuationBase continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resultValue = result;
        // The top bit of label is set, with the lower bits kept, before run is re-entered with
        // null and this continuation.
        label |= 0x80000000;
        return host.run(null, this);
    }
}
