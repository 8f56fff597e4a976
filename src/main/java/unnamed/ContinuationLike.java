package unnamed;

/** A continuation: resumed once with the outcome of the call it waits for. */
public interface ContinuationLike {
    void resumeWith(Object outcome);
}
