package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

/** App-op helpers that work on every API level. */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    /** The app op guarding a permission, or null when it has none. */
    public static String toOpString(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /** Notes the op for packageName as a proxy call; returns the mode without throwing. */
    public static int checkOp(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOpNoThrow(op, packageName);
    }
}
