package unnamed;

/** Tracks when the app was last active, to end a session after a timeout of inactivity. */
public final class SessionTimer {
    public final long timeoutMs;
    public long lastActiveMs;
    public long sessionStartMs;

    public SessionTimer(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Marks activity at the elapsed-realtime time; a gap longer than the timeout starts a session. */
    public void markActive(long nowMs) {
        if (sessionStartMs == 0 || nowMs - lastActiveMs > timeoutMs) {
            sessionStartMs = nowMs;
        }
        lastActiveMs = nowMs;
    }
}
