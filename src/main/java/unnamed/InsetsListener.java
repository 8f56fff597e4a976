package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * An inset listener written against WindowInsetsHolder; it plugs into ViewCompat as an
 * AndroidX OnApplyWindowInsetsListener.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener {
    WindowInsetsHolder applyWindowInsets(View view, WindowInsetsHolder insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsHolder result = applyWindowInsets(view, new WindowInsetsHolder(insets));
        return result == null ? insets : result.compat;
    }
}
