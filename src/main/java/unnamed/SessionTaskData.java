package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/** The data a session write needs: the writer and the current user id (marked when changed). */
public final class SessionTaskData {
    public final Object managerRef;
    public final Object userRef;

    public SessionTaskData(SessionWriter writer) {
        this.managerRef = writer;
        this.userRef = new AtomicMarkableReference<String>(null, false);
    }
}
