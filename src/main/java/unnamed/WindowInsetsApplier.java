package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets to a view and returns the insets left for its children. It is also an
 * AndroidX insets listener, so it can be set on a view directly.
 */
public interface WindowInsetsApplier extends OnApplyWindowInsetsListener {
    WindowInsetsHolder applyInsets(View view, WindowInsetsHolder insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsHolder result = applyInsets(view, new WindowInsetsHolder(insets));
        return result == null ? insets : result.compat;
    }
}
