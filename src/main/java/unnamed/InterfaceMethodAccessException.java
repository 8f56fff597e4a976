package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Runtime permission lookup used before posting notifications. */
public abstract class InterfaceMethodAccessException {
    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
