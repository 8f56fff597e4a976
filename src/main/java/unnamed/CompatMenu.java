package unnamed;

import androidx.core.internal.view.SupportMenu;

/** A menu with the support library's extra behaviour (AppCompat's SupportMenu). */
public interface CompatMenu extends SupportMenu {
}
