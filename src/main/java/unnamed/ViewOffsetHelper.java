/*
 * Picks an offset strategy and tracks the summed height offset of a view's ancestors.
 * createStrategy maps mode 1 to the elevation strategy and every other mode to the no-op one.
 * updateOffset walks the parent chain and notifies the owner only when the total changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

public abstract class ViewOffsetHelper {
    public static OffsetStrategy createStrategy(int mode) {
        switch (mode) {
            case 0:
                return new NoOpStrategy();

            case 1:
                return new ElevationStrategy();

            default:
                return new NoOpStrategy();
        }
    }

    // Sums the offsets of all ancestor views and stores the total on the owner's state.
    public static void updateOffset(View view, OffsetOwner owner) {
        Tracker tracker = owner.state.tracker;
        // Without a tracker, or with a disabled one, the stored offset is left as it was.
        if (tracker != null && tracker.enabled) {
            float offset = 0.0F;

            ViewParent parent;
            WeakHashMap cache;
            // The walk stops at the first parent that is not a View, which is where the view
            // hierarchy ends.
            for (parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                cache = ViewCacheMap.cache;
                offset += ViewCompatHelper.getHeightOffset(parentView);
            }

            OffsetState state = owner.state;
            if (state.offset != offset) {
                state.offset = offset;
                owner.notifyOffsetChanged();
            }
        }
    }
}
