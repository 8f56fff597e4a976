package unnamed;

/** A failed outcome holding its cause. */
public final class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "Failure(" + cause + ")";
    }
}
