package unnamed;

import kotlin.ResultKt;

/**
 * Wraps a plain continuation (empty pipeline) as a state machine, so a suspend function can be
 * called with it: the single step passes the result through, rethrowing a failure.
 */
public final class PlainResumableBase extends ResumableBase {
    public PlainResumableBase(Resumable completion) {
        super(completion);
    }

    @Override
    public Pipeline getPipeline() {
        return EmptyPipeline.INSTANCE;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public Resumable create(Resumable receiver, Resumable completion) {
        return new PlainResumableBase(completion);
    }
}
