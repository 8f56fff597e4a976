package unnamed;

/** An item ordered by its order number. */
public final class OrderedItem {
    public final int order;
    public final Object item;

    public OrderedItem(int order, Object item) {
        this.order = order;
        this.item = item;
    }
}
