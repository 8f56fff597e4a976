package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Per-root-view record of unhandled key dispatch: the view that took each key code, and the last
 * event seen so it is not processed twice. trackedViews lists the views that have listeners.
 */
public final class UnhandledKeyTag {
    public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();

    /** The view the current dispatch started from; null when idle. */
    public Object holder;
    public SparseArray<WeakReference<View>> keyViews;
    public Reference<KeyEvent> lastEvent;
}
