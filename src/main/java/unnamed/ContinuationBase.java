package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the coroutine state machines (and of completion handlers, which use holder and
 * isInline). resumeWith runs invokeSuspend and passes each finished outcome on to the
 * completion, looping up the chain of continuations without recursion.
 */
public abstract class ContinuationBase extends Continuation {
    public final Object context;
    public final int arity;
    /** The job a completion handler is attached to. */
    public ValueHolder holder;

    protected ContinuationBase() {
        this(null, null);
    }

    protected ContinuationBase(Object completion) {
        this(completion, null);
    }

    protected ContinuationBase(Object completion, Object context) {
        super(completion);
        this.context = context;
        this.arity = -1;
    }

    protected ContinuationBase(int arity, Object completion) {
        super(completion);
        this.context = null;
        this.arity = arity;
    }

    /** One step of the state machine; classes that are not state machines do not have one. */
    public Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException(getClass().getName() + " has no suspend body");
    }

    /** A fresh copy of this state machine for a new call; only generated lambdas have one. */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Object resume(Object result) {
        return invokeSuspend(result);
    }

    /** Resumes with a result (a value or a failed Result), then resumes the completions. */
    public void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                outcome = ResultChecks.failure(e);
            }
            Object next = current.completion;
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
                continue;
            }
            if (next instanceof Resumable) {
                ((Resumable) next).resumeWith(outcome);
            } else if (next instanceof Continuation) {
                ((Continuation) next).resume(outcome);
            }
            return;
        }
    }

    /** Whether a completion handler runs while the job is cancelling. */
    public boolean isInline() {
        return false;
    }

    /** Resumes with a failure. */
    public void resumeWithException(Throwable throwable) {
        resumeWith(ResultChecks.failure(throwable));
    }

    public ValueHolder getHolder() {
        return holder;
    }
}
