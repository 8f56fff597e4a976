/*
 * Continuation that, on resume, stores the result, sets the top bit of resultFlags without
 * touching the other bits, and re-enters owner.compute with null and itself, returning its result.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public Object result;
    public int resultFlags;
    public final ResultSource owner;
    public ResultSource tempOwner;
    public Object tempValue;

    public ResultContinuation(ResultSource owner, ContinuationLike completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.compute(null, this);
    }
}
