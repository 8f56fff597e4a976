package unnamed;

/** A resource released with close. */
public interface ProofResource {
    void close();
}
