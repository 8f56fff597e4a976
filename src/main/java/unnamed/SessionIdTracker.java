package unnamed;

/** The id of the playback session in progress and the tracker told about session changes. */
public final class SessionIdTracker {
    public String currentSessionId;
    public PlaybackSessionTracker listener;

    /** Makes {@code sessionId} current; the previous session is reported and closed. */
    public synchronized void setCurrentSession(String sessionId) {
        if (sessionId != null && sessionId.equals(currentSessionId)) {
            return;
        }
        if (currentSessionId != null && listener != null) {
            listener.reportAndReset();
        }
        currentSessionId = sessionId;
    }
}
