package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A compiled suspend function's continuation. resumeWith runs invokeSuspend (the body) with the outcome;
 * unless the body suspended again, its result (or its exception, as a failed result) resumes the
 * completion it was called from.
 */
public abstract class BaseContinuation implements ContinuationLike {
    public final ContinuationLike completion;

    public BaseContinuation(ContinuationLike completion) {
        this.completion = completion;
    }

    /** The body: continues after the suspension point with the outcome it waited for. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object outcome) {
        Object result;
        try {
            result = invokeSuspend(outcome);
        } catch (Throwable thrown) {
            result = ResultKt.createFailure(thrown);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        if (completion != null) {
            completion.resumeWith(result);
        }
    }
}
