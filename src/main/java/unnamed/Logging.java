package unnamed;

import android.util.Log;

/** Warning log of the encoder inputs. */
public final class Logging {
    private Logging() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
