package unnamed;

import android.view.View;

/** Applies window insets to a view and returns the insets left for its children. */
public interface bt2 {
    WindowInsetsHolder u(View view, WindowInsetsHolder insets);
}
