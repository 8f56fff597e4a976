package unnamed;

/** An action view told when its menu item is expanded or collapsed. */
public interface CollapsibleActionViewCompat {
    default void onActionViewExpanded() {
    }

    default void onActionViewCollapsed() {
    }
}
