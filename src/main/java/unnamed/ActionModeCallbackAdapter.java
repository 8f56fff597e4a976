package unnamed;

import android.content.Context;
import android.view.ActionMode;

import java.util.ArrayList;

/**
 * Lets a platform ActionMode.Callback drive a SupportActionMode: each support mode gets one
 * WrappedActionMode, and each menu one WrappedMenu (kept in menus), so the callback always sees
 * the same objects.
 */
public final class ActionModeCallbackAdapter {
    public final Object callback;
    public final Object context;
    public final ArrayList<WrappedActionMode> actionModes = new ArrayList<>();
    public final Object menus = new CompactMap();

    public ActionModeCallbackAdapter(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The platform wrapper of the mode, made once per mode. */
    public final WrappedActionMode wrap(SupportActionMode mode) {
        for (WrappedActionMode wrapper : actionModes) {
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }
        WrappedActionMode wrapper = new WrappedActionMode((Context) context, mode);
        actionModes.add(wrapper);
        return wrapper;
    }
}
