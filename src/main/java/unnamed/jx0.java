package unnamed;

/** Receives texture producers as they become ready or end. */
public interface jx0 {
    void b(ix0 producer, boolean ended);
}
