package unnamed;

import java.util.LinkedHashSet;

/** The capture sessions of one camera: those open and those closing, guarded by lock. */
public final class SessionRepository {
    public final Object lock = new Object();
    public final Object openSessions = new LinkedHashSet<>();
    public final Object closingSessions = new LinkedHashSet<>();
}
