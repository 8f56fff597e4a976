package unnamed;

/** A suspended computation that is resumed with a result; completion is resumed after it. */
public abstract class Continuation {
    public final Object completion;

    protected Continuation(Object completion) {
        this.completion = completion;
    }

    /** Runs the next step with the result; returns its outcome or the suspended marker. */
    public abstract Object resume(Object result);
}
