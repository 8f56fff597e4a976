package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Reads the insets last dispatched to a view's window. */
public final class WindowInsetsProvider {
    private WindowInsetsProvider() {
    }

    /** Null when the view is null or not attached. */
    public static WindowInsetsHolder get(View view) {
        WindowInsetsCompat insets = view == null ? null : ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new WindowInsetsHolder(insets);
    }
}
