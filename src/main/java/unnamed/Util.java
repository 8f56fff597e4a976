package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Helpers for HTTP bodies. */
public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }

    /** Closes the source; a checked close failure is ignored, a runtime exception is rethrown. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // A failed close leaves nothing to recover.
        }
    }
}
