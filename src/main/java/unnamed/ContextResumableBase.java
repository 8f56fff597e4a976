package unnamed;

import kotlin.ResultKt;

/**
 * Like PlainResumableBase, for a continuation whose pipeline is not empty; the pipeline is kept
 * so the wrapper can be intercepted.
 */
public final class ContextResumableBase extends ResumableImpl {
    public ContextResumableBase(Resumable completion, Pipeline pipeline) {
        super(completion, pipeline);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public Resumable create(Resumable receiver, Resumable completion) {
        return new ContextResumableBase(completion, completion.getPipeline());
    }
}
