package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the compiled state machines. resumeWith runs invokeSuspend step by step and passes each
 * outcome on to the completion, looping instead of recursing while completions are state
 * machines too. A failure travels as kotlin's Result failure wrapper.
 */
public abstract class ResumableBase implements Resumable {
    public final Resumable completion;

    protected ResumableBase(Resumable completion) {
        this.completion = completion;
    }

    /**
     * Runs the next step with the result of the previous one. Returns the suspension marker when
     * the step suspended, otherwise the final value.
     */
    protected abstract Object invokeSuspend(Object result);

    /**
     * Creates a fresh state machine of this kind for the receiver that completes into completion.
     */
    public abstract Resumable create(Resumable receiver, Resumable completion);

    /**
     * Called once the machine has finished; machines that were intercepted drop their delegate.
     */
    protected void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        ResumableBase current = this;
        Object param = result;
        while (true) {
            Resumable next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }
            current.releaseIntercepted();
            if (next instanceof ResumableBase) {
                current = (ResumableBase) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }
}
