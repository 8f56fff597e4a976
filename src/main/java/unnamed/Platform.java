package unnamed;

import android.util.Log;

/** Logging of the HTTP client code. */
public final class Platform {
    private Platform() {
    }

    public static void warn(String message) {
        Log.w("OkHttp", message);
    }
}
