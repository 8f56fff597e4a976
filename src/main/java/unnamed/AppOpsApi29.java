package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/** App-op calls available from API 29. */
public final class AppOpsApi29 {
    private AppOpsApi29() {
    }

    public static AppOpsManager getManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /** The op mode for uid and packageName, without throwing on a mismatch. */
    public static int checkOp(AppOpsManager manager, String op, int uid, String packageName) {
        if (manager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return manager.checkOpNoThrow(op, uid, packageName);
    }

    /** The package name app ops are attributed to for this context. */
    public static String getPackageName(Context context) {
        return context.getOpPackageName();
    }
}
