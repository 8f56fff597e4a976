package unnamed;

import android.net.Uri;

/** Where to load from: a URI, a start position and a length (-1 for the rest). */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
