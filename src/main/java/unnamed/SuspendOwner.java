package unnamed;

/** A suspend function that can be re-entered by its continuation after a suspension. */
public interface SuspendOwner {
    /** Runs (or resumes) the function; returns its result or the COROUTINE_SUSPENDED marker. */
    Object execute(Object input, ContinuationLike continuation);
}
