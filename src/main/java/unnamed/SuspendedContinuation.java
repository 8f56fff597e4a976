package unnamed;

/** A suspended continuation that resumes on the given dispatcher. */
public interface SuspendedContinuation {
    void resumeUndispatched(CoroutineTaskDispatcher dispatcher);
}
