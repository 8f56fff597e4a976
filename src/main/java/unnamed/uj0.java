package unnamed;

/** A continuation: resumed once with the outcome of the call it waits for. */
public interface uj0 {
    void resumeWith(Object outcome);
}
