package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    /**
     * These call the platform methods directly, so callers must be on an API level that has them.
     */
    public static void setEpicenterBounds(PopupWindow window, Rect bounds) {
        window.setEpicenterBounds(bounds);
    }

    public static void setClippedToScreen(PopupWindow window, boolean clippedToScreen) {
        window.setIsClippedToScreen(clippedToScreen);
    }
}
