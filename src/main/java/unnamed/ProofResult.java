package unnamed;

/** The outcome of a proof step: when it ended, in which scope, and the error if it failed. */
public final class ProofResult {
    public final long timestamp;
    public final int scope;
    public final Throwable error;

    public ProofResult(long timestamp, int scope, Throwable error) {
        this.timestamp = timestamp;
        this.scope = scope;
        this.error = error;
    }

    public final boolean isSuccess() {
        return error == null;
    }
}
