package unnamed;

import android.util.Log;

/** Debug logging of the camera and recorder code, shown only when the tag is loggable at DEBUG. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        String t = tag.length() > 23 ? tag.substring(0, 23) : tag;
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, message);
        }
    }
}
