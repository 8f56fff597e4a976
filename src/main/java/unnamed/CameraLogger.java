package unnamed;

import android.util.Log;

/** Warning log of the camera code. */
public final class CameraLogger {
    private CameraLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
