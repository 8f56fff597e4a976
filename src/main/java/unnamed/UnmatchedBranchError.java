package unnamed;

/** Thrown when a switch meets a case that the code does not know. */
public final class UnmatchedBranchError extends Error {
    public UnmatchedBranchError() {
        super("Unmatched branch");
    }
}
