package unnamed;

/** Delivers results: prepare runs before each dispatch of the same item. */
public interface ResultDispatcher {
    void prepare(DispatchItem item);

    void dispatch(DispatchItem item, long timestamp, boolean flag);
}
