package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Asks for a new dispatch of window insets to a view, so its insets listener runs again. */
public final class ViewInsetsRequester {
    private ViewInsetsRequester() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
