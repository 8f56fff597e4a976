package unnamed;

/** Something that can be asked to load its state again, such as the app update check. */
public interface Refreshable {
    void refresh();
}
