package unnamed;

import java.util.HashSet;

/** The sessions that share capture results. */
public final class SessionGroup {
    public final Object entries = new HashSet<SessionEntry>();
}
