package unnamed;

import android.os.Build;

/** The device's SDK level, or null when it cannot be read (outside Android). */
public final class PlatformVersion {
    public static final Integer sdkLevel = readSdkLevel();

    private PlatformVersion() {
    }

    private static Integer readSdkLevel() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable t) {
            return null;
        }
    }
}
