package unnamed;

import java.io.File;

/** A stored session photo: file, session-relative path, capture time, size, hash and location. */
public final class PhotoRecord {
    public final File file;
    public final String relativePath;
    public final long takenAtMillis;
    public final long sizeBytes;
    public final String sha256;
    public final CapturedLocation location;

    public PhotoRecord(File file, String relativePath, long takenAtMillis, long sizeBytes, String sha256,
                       CapturedLocation location) {
        this.file = file;
        this.relativePath = relativePath;
        this.takenAtMillis = takenAtMillis;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.location = location;
    }
}
