package unnamed;

/**
 * A suspending computation: compute runs (or resumes) it for a continuation and returns the
 * result, or the suspension marker when it has to wait.
 */
public interface ResultSource {
    Object compute(Object argument, Object continuation);
}
