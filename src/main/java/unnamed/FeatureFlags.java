package unnamed;

import android.util.Log;

/**
 * Switches read once at start-up. {@link #enabled} turns on the SDK's debug log of its records;
 * it follows the log level set for the "SdkDebug" tag (adb shell setprop log.tag.SdkDebug DEBUG).
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public final boolean enabled;

    private FeatureFlags() {
        this.enabled = Log.isLoggable("SdkDebug", Log.DEBUG);
    }
}
