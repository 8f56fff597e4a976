package unnamed;

import android.net.Uri;

/** Where a media chunk is: its URI and byte range (length -1 for the rest). */
public final class ChunkDescriptor {
    public final Uri uri;
    public final long start;
    public final long length;

    public ChunkDescriptor(Uri uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
