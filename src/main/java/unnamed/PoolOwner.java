package unnamed;

/** Owner of a bounded pool; told when an item drops out of it. */
public interface PoolOwner {
    void onEvicted(Object item);
}
