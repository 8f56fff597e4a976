package unnamed;

/** A session registered with a session group. */
public final class SessionEntry {
    public final Session session;

    public SessionEntry(Session session) {
        this.session = session;
    }
}
