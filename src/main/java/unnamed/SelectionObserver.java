package unnamed;

/** Told when the gallery selection changes. */
public interface SelectionObserver {
    void onSelectionChanged(SelectionState state);
}
