package unnamed;

/** Takes the fields gathered in a visitor, e.g. the session metadata typed into a dialog. */
public interface ItemCollector {
    void collect(ItemVisitor visitor);

    default void accept(ItemVisitor visitor) {
        collect(visitor);
    }
}
