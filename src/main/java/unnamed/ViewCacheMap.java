package unnamed;

import android.view.KeyEvent;
import android.view.View;
import java.util.WeakHashMap;

/**
 * The per-view animator cache that view helpers touch before working on a view. All names refer
 * to the same weak map, so views are dropped once they are no longer used.
 */
public final class ViewCacheMap {
    public static final WeakHashMap<View, Object> map = new WeakHashMap<>();
    public static final WeakHashMap<View, Object> viewMap = map;
    public static final WeakHashMap<View, Object> cache = map;
    public static final WeakHashMap<View, Object> viewCache = map;
    public static final WeakHashMap<View, Object> entries = map;

    private ViewCacheMap() {
    }

    /** Offers a key event to the views' unhandled-key listeners before the window callback;
     * on API 28 and later the framework does this itself. */
    public static boolean dispatchToViews(View root, KeyEvent event) {
        return root != null && KeyEventDispatcher.dispatchUnhandledKeyEvent(root, event);
    }
}
