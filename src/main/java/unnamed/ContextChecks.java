package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.velretor.photoflowinspector.proofcamera.R;

/** Checks that a context carries an AppCompat theme before AppCompat widgets are built on it. */
public final class ContextChecks {
    private ContextChecks() {
    }

    /** Logs an error when the theme lacks the AppCompat attributes the tinted widgets read. */
    public static void verify(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.colorControlNormal});
        try {
            if (!a.hasValue(0)) {
                Log.e("ThemeUtils", "View needs a Theme.AppCompat theme (or descendant) on its context.");
            }
        } finally {
            a.recycle();
        }
    }
}
