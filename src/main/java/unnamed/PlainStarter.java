package unnamed;

import kotlin.ResultKt;

/**
 * Starts a suspending block for a receiver in an empty pipeline. Label 0 runs the block once,
 * label 1 passes on the value it was resumed with; any later resume is an error.
 */
public final class PlainStarter extends ResumableBase {
    public final Resumable receiver;
    public final BinaryFunction block;
    public int label;

    public PlainStarter(Resumable completion, Resumable receiver, BinaryFunction block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public Pipeline getPipeline() {
        return EmptyPipeline.INSTANCE;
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
        return new PlainStarter(completion, receiver, block);
    }
}
