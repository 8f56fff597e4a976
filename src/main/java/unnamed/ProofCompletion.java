package unnamed;

import java.util.Collections;

/**
 * Runs on the main thread after a package export task: tells the session's listener that the
 * export finished (state 3, with the file) or failed (state 4, with the error). A cancelled export
 * is not reported as a failure to the user.
 */
public final class ProofCompletion implements Runnable {
    public final ExportSession session;
    public final long requestId;
    public final ExportResult request;
    public final ExtractorOutputWrapper outcome;
    public final boolean freeExport;
    public final boolean cancelled;

    public ProofCompletion(ExportSession session, long requestId, ExportResult request, ExtractorOutputWrapper outcome,
                           boolean freeExport, boolean cancelled) {
        this.session = session;
        this.requestId = requestId;
        this.request = request;
        this.outcome = outcome;
        this.freeExport = freeExport;
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        if (session.listener == null) {
            return;
        }
        Exception error = outcome == null ? new IllegalStateException("Export ended without a result") : (Exception) outcome.error;
        boolean failed = error != null;
        session.listener.onExportResult(new ExportEvent(failed ? 4 : 3, requestId, freeExport, request,
                failed ? null : outcome.file, failed ? Collections.emptyList() : outcome.items, error,
                !failed && outcome.reused, failed && !cancelled));
    }
}
