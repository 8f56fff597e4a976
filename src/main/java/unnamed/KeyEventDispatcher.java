/*
 * Routes a key event through a window callback the way the framework does, for releases before API
 * 28, and keeps per-view state for unhandled key events. From API 28, dispatchKeyEvent hands the
 * event straight to the listener and dispatchUnhandledKeyEvent returns false. The reflective
 * lookups of an action bar menu method and a private dialog key-listener field run at most once.
 * Their results are cached in static fields shared by every call, and a failed lookup leaves its
 * field null so later calls skip that step.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.velretor.photoflowinspector.proofcamera.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class KeyEventDispatcher {
    /**
     * Holds the cached method; it is null both when the lookup failed and before it was tried, and
     * menuKeyLookedUp tells these two states apart.
     */
    public static Method onMenuKeyEventMethod;
    public static Field onKeyListenerField;
    /**
     * Each flag is set once its lookup has been attempted, whether or not it succeeded, so a
     * missing member is never searched for again.
     */
    public static boolean menuKeyLookedUp = false;
    public static boolean onKeyListenerLookedUp = false;

    public static boolean dispatchKeyEvent(KeyEventHandler listener, View view, Window.Callback callback, KeyEvent event) {
        if (listener == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return listener.onKeyEvent(event);
        }
        // For an Activity the order is: the user-interaction notice, optional action bar menu
        // handling, the window, ViewCacheMap, then the event's own dispatch to the activity. The
        // first step that returns true ends the chain.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            boolean isMenuKey = false;
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // Only key code 82 with an existing action bar gives the reflective menu method a
                // chance. A null result or a failed invocation counts as not handled.
                if (event.getKeyCode() == 82 && actionBar != null) {
                    if (!menuKeyLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        menuKeyLookedUp = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object o = method.invoke(actionBar, event);
                            if (o != null) {
                                isMenuKey = ((Boolean) o).booleanValue();
                            }
                        } catch (IllegalAccessException e2) {
                        } catch (InvocationTargetException e3) {
                        }
                    }
                    if (isMenuKey) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewCacheMap.dispatchToViews(decorView, event)) {
                return true;
            }
            // A null decor view yields a null dispatcher state for the final dispatch.
            KeyEvent.DispatcherState dispatcherState = decorView != null ? decorView.getKeyDispatcherState() : null;
            return event.dispatch(activity, dispatcherState, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            DialogInterface.OnKeyListener fieldListener = null;
            if (!onKeyListenerLookedUp) {
                try {
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e4) {
                }
                onKeyListenerLookedUp = true;
            }
            Field field = onKeyListenerField;
            if (field != null) {
                try {
                    fieldListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e5) {
                }
            }
            if (fieldListener == null || !fieldListener.onKey(dialog, event.getKeyCode(), event)) {
                Window window2 = dialog.getWindow();
                if (window2.superDispatchKeyEvent(event)) {
                    return true;
                }
                View decorView2 = window2.getDecorView();
                if (ViewCacheMap.dispatchToViews(decorView2, event)) {
                    return true;
                }
                KeyEvent.DispatcherState dispatcherState2 = decorView2 != null ? decorView2.getKeyDispatcherState() : null;
                return event.dispatch(dialog, dispatcherState2, dialog);
            }
            return true;
        } else if ((view != null && ViewCacheMap.dispatchToViews(view, event)) || listener.onKeyEvent(event)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Below API 28, looks up the view recorded for this key code in the tag state of the given
     * view. It returns false for a repeated event or for no recorded view, and otherwise returns
     * true unless the recorded target still has listeners.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        WeakHashMap<?, ?> viewCache = ViewCacheMap.viewCache;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        ArrayList<?> trackedViews = UnhandledKeyTag.trackedViews;
        // The state lives in a tag on the view and is created empty on first use.
        UnhandledKeyTag tag = (UnhandledKeyTag) view.getTag(R.id.tag_unhandled_key_event_manager);
        if (tag == null) {
            tag = new UnhandledKeyTag();
            tag.holder = null;
            tag.keyViews = null;
            tag.lastEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, tag);
        }
        Reference<KeyEvent> lastEvent = tag.lastEvent;
        // The same event object seen again on this view is ignored. Only a weak reference to the
        // event is kept, so holding it does not keep the event alive.
        if (lastEvent != null && lastEvent.get() == event) {
            return false;
        }
        tag.lastEvent = new WeakReference<>(event);
        if (tag.keyViews == null) {
            tag.keyViews = new SparseArray<>();
        }
        SparseArray<WeakReference<View>> sparseArray = tag.keyViews;
        WeakReference<View> viewRef = null;
        // For action code 1, the key's entry is removed as it is read, so that mapping is used
        // once; other actions read it without removing it.
        if (event.getAction() == 1) {
            int index = sparseArray.indexOfKey(event.getKeyCode());
            if (index >= 0) {
                viewRef = sparseArray.valueAt(index);
                sparseArray.removeAt(index);
            }
        }
        if (viewRef == null) {
            viewRef = sparseArray.get(event.getKeyCode());
        }
        if (viewRef == null) {
            return false;
        }
        View target = viewRef.get();
        // An attached target with at least one listener in its tag returns false after
        // CrashLogger.flush. A cleared, detached or listener-free target returns true.
        if (target != null && target.isAttachedToWindow()) {
            ArrayList<?> listeners = (ArrayList<?>) target.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                int last = listeners.size() - 1;
                if (last >= 0) {
                    listeners.get(last).getClass();
                    CrashLogger.flush();
                    return false;
                }
            }
        }
        return true;
    }
}
