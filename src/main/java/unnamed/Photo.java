package unnamed;

import java.io.File;

/** One saved photo of a session step: its file, path inside the session, size and where and when it was taken. */
public final class Photo {
    public final File file;
    public final String relativePath;
    public final long timestampMillis;
    public final int width;
    public final int height;
    public final Double latitude;
    public final Double longitude;

    public Photo(File file, String relativePath, long timestampMillis, int width, int height, Double latitude, Double longitude) {
        this.file = file;
        this.relativePath = relativePath;
        this.timestampMillis = timestampMillis;
        this.width = width;
        this.height = height;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
