package unnamed;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/** Asks a view tree to dispatch its window insets again. */
public final class ViewInsets {
    private ViewInsets() {
    }

    public static void requestApply(ViewGroup group) {
        ViewCompat.requestApplyInsets(group);
    }
}
