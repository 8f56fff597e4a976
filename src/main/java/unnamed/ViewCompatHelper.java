package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** View helpers that hand on to AndroidX's ViewCompat. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Sets the listener that receives the window insets dispatched to the view. */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /** The view's elevation, which Material adds up over a view's parents. */
    public static float getHeightOffset(View view) {
        return ViewCompat.getElevation(view);
    }

    /** The view's depth: elevation plus translation Z. */
    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
