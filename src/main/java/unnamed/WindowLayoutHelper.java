package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Window layout switches, handed on to AndroidX's WindowCompat. */
public abstract class WindowLayoutHelper {
    /** With false, content draws behind the status and navigation bars (edge to edge). */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
