package unnamed;

import androidx.core.view.WindowInsetsCompat;

/** A view's window insets as handed to the app's inset listeners; compat and windowInsets are the same object. */
public final class WindowInsetsHolder {
    public final WindowInsetsCompat compat;
    public final WindowInsetsCompat windowInsets;
    /** Reads the insets of a type mask from these insets. */
    public final WindowInsetsImpl impl;

    public WindowInsetsHolder(WindowInsetsCompat compat) {
        this.compat = compat;
        this.windowInsets = compat;
        this.impl = new WindowInsetsImpl(compat);
    }
}
