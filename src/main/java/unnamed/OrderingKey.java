package unnamed;

/** One sort key of an Ordering: how a key is read and which key it is. */
public final class OrderingKey {
    public final ErrorFormatter keyFunction;
    public final SortKey key;

    public OrderingKey(ErrorFormatter keyFunction, SortKey key) {
        this.keyFunction = keyFunction;
        this.key = key;
    }
}
