package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Checks whether Google Play services is installed and enabled on the device. */
public final class AvailabilityChecker {
    public static final AvailabilityChecker DEFAULT = new AvailabilityChecker("com.google.android.gms");

    public final String packageName;

    public AvailabilityChecker(String packageName) {
        this.packageName = packageName;
    }

    /** 0 when available, 1 when missing, 3 when disabled. */
    public int isAvailable(Context context) {
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
            return enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
