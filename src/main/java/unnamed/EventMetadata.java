package unnamed;

import java.util.Map;

/** What is stored with a crash event: its session, its time in whole seconds and custom keys. */
public final class EventMetadata {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<String, String> additionalKeys;

    public EventMetadata(String sessionId, long timestampSeconds, Map<String, String> additionalKeys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.additionalKeys = additionalKeys;
    }
}
