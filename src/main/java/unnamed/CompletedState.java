package unnamed;

/**
 * State of a cancellable continuation that has completed with a result. A non-null cancelCause
 * means it was cancelled afterwards, so it must not be reused.
 */
public final class CompletedState {
    public final Object result;
    public final Throwable cancelCause;

    public CompletedState(Object result, Throwable cancelCause) {
        this.result = result;
        this.cancelCause = cancelCause;
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + result + ", cancelCause=" + cancelCause + ')';
    }
}
