package unnamed;

import android.util.Log;

/** Logs app messages under one tag. */
public final class Log2 {
    public static final String TAG = "PhotoFlow";

    private Log2() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
