package unnamed;

/** The state of a cancelled future, with the cause if one was given. */
public final class CancelledState {
    public final Throwable cause;

    public CancelledState(Throwable cause) {
        this.cause = cause;
    }
}
