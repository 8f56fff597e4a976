package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Reads the insets of a type mask (WindowInsetsCompat.Type) from a view's window insets. */
public final class WindowInsetsImpl {
    public final WindowInsetsCompat insets;

    public WindowInsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public InsetsBounds getInsets(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new InsetsBounds(value.left, value.top, value.right, value.bottom);
    }
}
