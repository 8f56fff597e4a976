package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Closes a writer, logging instead of throwing when that fails. */
public final class Closeables {
    private Closeables() {
    }

    public static void closeSafely(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("Closeables", message, e);
        }
    }
}
