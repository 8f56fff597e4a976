package unnamed;

import java.io.File;

/**
 * What saving an AI scan photo produced: the record with its stored path (first), the session id
 * (second) and name (third), the photo file and the session kind.
 */
public final class CaptureSaveResult {
    public final Object first;
    public final Object second;
    public final Object third;
    public final File file;
    public final int kind;

    public CaptureSaveResult(CaptureRecord record, String sessionId, String sessionName, File file, int kind) {
        this.first = record;
        this.second = sessionId;
        this.third = sessionName;
        this.file = file;
        this.kind = kind;
    }
}
