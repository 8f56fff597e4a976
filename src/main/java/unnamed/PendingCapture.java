package unnamed;

import java.io.File;
import java.util.Date;

/** A photo or video capture that was started and has not reported its file yet. */
public final class PendingCapture {
    public final String proofId;
    public final Date capturedAt;
    public final File file;
    public final ProofRecord record;

    public PendingCapture(String proofId, Date capturedAt, File file, ProofRecord record) {
        this.proofId = proofId;
        this.capturedAt = capturedAt;
        this.file = file;
        this.record = record;
    }
}
