package unnamed;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Lets a full-screen camera activity draw behind the system bars (edge to edge). */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void initialize(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
