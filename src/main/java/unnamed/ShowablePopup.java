package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;

/** A popup list that can be shown, dismissed and asked whether it shows. */
public interface ShowablePopup extends ShowableListMenu {
}
