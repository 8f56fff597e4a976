package unnamed;

import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

/**
 * A file DataSource that counts the bytes read and remembers the last URI and headers, for load
 * event reporting.
 */
public final class StatsSource implements DataSource {
    public long bytesRead;
    public Uri lastUri;
    public Map<String, List<String>> lastHeaders = HeaderMaps.EMPTY;
    private RandomAccessFile file;

    /** Opens {@code spec} (a file URI) at its position and returns the bytes available. */
    public long open(DataSpec spec) throws IOException {
        close();
        lastUri = spec.uri;
        lastHeaders = HeaderMaps.EMPTY;
        file = new RandomAccessFile(new File(spec.uri.getPath()), "r");
        file.seek(spec.position);
        long available = file.length() - spec.position;
        return spec.length == -1 ? available : Math.min(spec.length, available);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            int n = file.read(buffer, offset, length);
            if (n > 0) {
                bytesRead += n;
            }
            return n;
        } catch (IOException e) {
            throw new DataReadException("Read failed: " + lastUri, e);
        }
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
