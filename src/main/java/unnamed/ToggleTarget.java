package unnamed;

/** Gets a toggle's new state, then a second call once the change has been applied. */
public interface ToggleTarget {
    void onToggle(boolean on);

    void afterToggle(boolean on);
}
