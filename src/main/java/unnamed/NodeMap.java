package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Set;

/**
 * A map of JSON object members that keeps insertion order: nodes sit in a circular list after
 * the header and are found through a hash index on their keys. Null keys are rejected.
 */
public final class NodeMap extends AbstractMap {
    public final TreeNode header = new TreeNode();
    private final HashMap<Object, TreeNode> index = new HashMap<>();
    public int size;
    public int modCount;

    /** The node for key; with create, a new node at the end when there is none. */
    public TreeNode find(Object key, boolean create) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        TreeNode node = index.get(key);
        if (node == null && create) {
            node = new TreeNode(null, key, header, header.prev);
            index.put(key, node);
            size++;
            modCount++;
        }
        return node;
    }

    /** Removes a node from the index and, with unlink, from the ordered list. */
    public void removeInternal(TreeNode node, boolean unlink) {
        if (unlink) {
            node.prev.next = node.next;
            node.next.prev = node.prev;
        }
        if (index.remove(node.key) != null) {
            size--;
            modCount++;
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && index.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        TreeNode node = key == null ? null : index.get(key);
        return node == null ? null : node.value;
    }

    @Override
    public Object put(Object key, Object value) {
        TreeNode node = find(key, true);
        Object old = node.value;
        node.value = value;
        return old;
    }

    @Override
    public Object remove(Object key) {
        TreeNode node = key == null ? null : index.get(key);
        if (node == null) {
            return null;
        }
        removeInternal(node, true);
        return node.value;
    }

    @Override
    public void clear() {
        index.clear();
        size = 0;
        modCount++;
        header.next = header;
        header.prev = header;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new NodeEntrySet(this, 0);
    }

    @Override
    public Set keySet() {
        return new NodeEntrySet(this, 1);
    }
}
