/*
 * Continuation holding the state of a suspended call to owner: resume stores the result, sets the
 * sign bit of label, and re-enters owner.invoke with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation {
    public Object pendingValue;
    public int label;
    public final SuspendFunction owner;

    public Object result;
    public SuspendFunction subscriber;

    public SuspendContinuation(SuspendFunction suspendFunction, Completion completion) {
        super(completion);
        this.owner = suspendFunction;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
