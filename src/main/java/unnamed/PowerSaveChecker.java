package unnamed;

import android.os.PowerManager;

/** Whether battery saver is on. */
public final class PowerSaveChecker {
    private PowerSaveChecker() {
    }

    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
