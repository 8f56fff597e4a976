package unnamed;

/** Identity of an app session: its id, first id, index, and start time. */
public final class SessionMetadata {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long startTimeUs;

    public SessionMetadata(String sessionId, String firstSessionId, int sessionIndex, long startTimeUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.startTimeUs = startTimeUs;
    }
}
