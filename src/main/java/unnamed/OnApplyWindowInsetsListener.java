package unnamed;

import android.view.View;

/** Gets a view's window insets and returns what is left for its children. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
