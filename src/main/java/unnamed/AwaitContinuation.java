package unnamed;

/** Resumed once with an outcome: a value, or a failure. */
public interface AwaitContinuation {
    void resume(Object outcome);
}
