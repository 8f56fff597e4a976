package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the nodes of a NodeMap in insertion order; mode 0 yields entries, 1 keys. */
public final class NodeIterator implements Iterator {
    private final NodeMap map;
    private final int mode;
    private TreeNode next;
    private TreeNode lastReturned;
    private int expectedModCount;

    public NodeIterator(NodeMap map, int mode) {
        this.map = map;
        this.mode = mode;
        this.next = map.header.next;
        this.expectedModCount = map.modCount;
    }

    @Override
    public boolean hasNext() {
        return next != map.header;
    }

    @Override
    public Object next() {
        if (next == map.header) {
            throw new NoSuchElementException();
        }
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        lastReturned = next;
        next = next.next;
        return mode == 0 ? lastReturned : lastReturned.key;
    }

    @Override
    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        map.removeInternal(lastReturned, true);
        lastReturned = null;
        expectedModCount = map.modCount;
    }
}
