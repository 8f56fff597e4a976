/*
 * Resumes a suspended call: invokeSuspend stores the result in value, sets the top bit of
 * bitField0 and passes itself back to the owner's execute with a null first argument. Nothing in
 * this class writes the saved fields.
 */
package unnamed;

public final class ContinuationImpl2 extends BaseContinuation {
    public SuspendOwner savedOwner;
    public Object savedFirst;
    public Object savedSecond;
    public SuspendState savedState;
    public Object value;
    public int bitField0;
    public final SuspendOwner owner;

    public ContinuationImpl2(SuspendOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Marks the continuation as resumed before re-entering the owner.
        this.bitField0 |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
