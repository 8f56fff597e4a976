package unnamed;

/** A cached item that releases its resources when evicted. */
public interface ClosableItem {
    void close();
}
