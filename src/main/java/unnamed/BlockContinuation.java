/*
 * A two-step suspendable state machine. The first resume runs block with receiver and this
 * continuation, and the second resume hands back the value the block produced. label records which
 * step comes next.
 */
package unnamed;

public final class BlockContinuation extends ContinuationBase {
    public int label;
    public final BinaryFunction block;
    public final Resumable receiver;

    public BlockContinuation(Resumable completion, ExecutionContext context, BinaryFunction block, Resumable receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label 0 starts the block, 1 returns its result, and any later resume fails because both
        // steps are done.
        switch (this.label) {
            case 0:
                // label is advanced before the block is invoked, so the next resume lands in case
                // 1 rather than starting the block again.
                this.label = 1;
                ResultChecks.throwOnFailure(result);
                return this.block.invoke(this.receiver, this);
            case 1:
                this.label = 2;
                ResultChecks.throwOnFailure(result);
                return result;
            default:
                Errors.fail("This coroutine had already completed");
                return null;
        }
    }
}
