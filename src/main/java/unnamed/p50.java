package unnamed;

/** A suspended continuation that resumes on the given dispatcher. */
public interface p50 {
    void D(aa1 dispatcher);
}
