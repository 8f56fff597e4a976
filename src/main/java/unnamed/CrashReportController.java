package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The crash reporter's state for the running app: the open session (null when none is open),
 * custom flags attached to reports, the uncaught-exception handler (null until installed) and
 * the writer of session events.
 */
public final class CrashReportController {
    public final SessionEventWriter eventWriter;
    public UncaughtHandler uncaughtHandler;
    public volatile String sessionId;
    private final Map<String, String> flags = new ConcurrentHashMap<>();

    public CrashReportController(SessionEventWriter eventWriter) {
        this.eventWriter = eventWriter;
    }

    public String currentSessionId() {
        return sessionId;
    }

    /** Records a flag (as "true"/"false") that is attached to later reports; null removes it. */
    public void setFlag(String key, Boolean value) {
        if (value == null) {
            flags.remove(key);
        } else {
            flags.put(key, value.toString());
        }
    }
}
