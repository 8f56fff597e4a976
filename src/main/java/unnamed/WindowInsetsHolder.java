package unnamed;

import androidx.core.view.WindowInsetsCompat;

/** A view's window insets as handed to the app's inset listeners; compat and windowInsets are the same object. */
public final class WindowInsetsHolder {
    public final WindowInsetsCompat compat;
    public final WindowInsetsCompat windowInsets;

    public WindowInsetsHolder(WindowInsetsCompat compat) {
        this.compat = compat;
        this.windowInsets = compat;
    }
}
