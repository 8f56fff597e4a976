package unnamed;

import android.media.metrics.EditingSession;

/** Owns an editing metrics session; the ended event may be sent once. */
public final class MetricsReporter implements AutoCloseable {
    public final EditingSession session;
    public boolean sessionEnded;

    public MetricsReporter(EditingSession session) {
        this.session = session;
    }

    @Override
    public void close() throws Exception {
        if (session != null) {
            session.close();
        }
    }
}
