package unnamed;

import kotlin.ResultKt;

/**
 * Starts a suspending block for a receiver. Label 0 runs the block once, label 1 passes on the
 * value it was resumed with; any later resume is an error. A dispatcher in the pipeline intercepts it.
 */
public final class ContextStarter extends ResumableImpl {
    public final BinaryFunction block;
    public final Resumable receiver;
    public int label;

    public ContextStarter(Resumable completion, Pipeline pipeline, BinaryFunction block, Resumable receiver) {
        super(completion, pipeline);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                label = 1;
                ResultKt.throwOnFailure(result);
                return block.invoke(receiver, this);
            case 1:
                label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }

    @Override
    public Resumable create(Resumable receiver, Resumable completion) {
        return new ContextStarter(completion, completion.getPipeline(), block, receiver);
    }
}
