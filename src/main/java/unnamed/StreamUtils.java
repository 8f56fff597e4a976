package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream, logging instead of throwing when that fails. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("StreamUtils", message, e);
        }
    }
}
