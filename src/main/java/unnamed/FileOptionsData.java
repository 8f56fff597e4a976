package unnamed;

import java.io.File;

/** Limits and target of a recording to a file (0 means no limit). */
public final class FileOptionsData {
    public final long fileSizeLimitBytes;
    public final long durationLimitMillis;
    public final File file;

    public FileOptionsData(long fileSizeLimitBytes, long durationLimitMillis, File file) {
        if (fileSizeLimitBytes < 0) {
            throw new IllegalArgumentException("The specified file size limit can't be negative.");
        }
        if (durationLimitMillis < 0) {
            throw new IllegalArgumentException("The specified duration limit can't be negative.");
        }
        this.fileSizeLimitBytes = fileSizeLimitBytes;
        this.durationLimitMillis = durationLimitMillis;
        this.file = file;
    }
}
